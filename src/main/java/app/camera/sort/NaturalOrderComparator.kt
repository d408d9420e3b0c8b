/*
 * Compares values by their own Comparable order, ascending for kind 0 and descending for any other
 * kind; reversed() returns the shared instance of the opposite kind.
 */
package app.camera.sort

import java.util.Comparator

class NaturalOrderComparator(val kind: Int) : Comparator<Any>
 {
    override fun compare(A: Any, B: Any): Int {
        val a = A as Comparable<Any>
        val b = B as Comparable<Any>
        when (kind) {
            0 -> return a.compareTo(b)
            else -> return b.compareTo(a);
        }
    }
    override fun reversed(): Comparator<Any> {
        return when (kind) {
            0 -> REVERSE;
            else -> NATURAL;
        };
    }
    companion object {
        @JvmField
        public val NATURAL = NaturalOrderComparator(0);
        @JvmField
        public val REVERSE = NaturalOrderComparator(1);
    }
}
