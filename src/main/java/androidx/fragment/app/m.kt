package androidx.fragment.app

/** The effect info of operation [a]; [o] is set when the operation pops the back stack. */
class m(@JvmField val a: F0_2, @JvmField val o: Boolean)
