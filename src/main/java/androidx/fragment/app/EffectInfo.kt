package androidx.fragment.app

/** The effect info of operation [operation]; [isPop] is set when the operation pops the back stack. */
class EffectInfo(@JvmField val operation: FragmentOperation, @JvmField val isPop: Boolean)
