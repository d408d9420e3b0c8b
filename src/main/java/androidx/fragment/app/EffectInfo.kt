package androidx.fragment.app

/** The effect info of operation [a]; [o] is set when the operation pops the back stack. */
class EffectInfo(@JvmField val a: FragmentOperation, @JvmField val o: Boolean)
