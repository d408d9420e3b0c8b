// Stand-in for io.flutter.embedding.android.KeyboardMap (Flutter embedding): its key pair.
package io.flutter.embedding.android

class KeyboardMap {
    /** A physical key and the logical key it stands for. */
    class KeyPair(@JvmField val physicalKey: Long, @JvmField val logicalKey: Long)
}
