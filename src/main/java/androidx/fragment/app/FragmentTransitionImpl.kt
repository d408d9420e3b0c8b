package androidx.fragment.app

/** Fragment transition support; [a] is the platform's. */
class FragmentTransitionImpl {
    companion object {
        @JvmField
        val a = FragmentTransitionImpl()
    }
}
