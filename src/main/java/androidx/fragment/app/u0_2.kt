package androidx.fragment.app

/** Fragment transition support; [a] is the platform's. */
class u0_2 {
    companion object {
        @JvmField
        val a = u0_2()
    }
}
