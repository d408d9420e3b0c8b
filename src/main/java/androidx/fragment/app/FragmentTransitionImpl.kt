package androidx.fragment.app

/** Fragment transition support; [platformImpl] is the platform's. */
class FragmentTransitionImpl {
    companion object {
        @JvmField
        val platformImpl = FragmentTransitionImpl()
    }
}
