package L3

import com.google.android.gms.internal.auth.o_2

/**
 * The text being edited, its selection ([X] to [Y]) and its composition ([Z] to [p0], -1 when
 * there is none).
 */
class EditingBuffer(text: I1.AnnotatedString, selection: Long) {
    @JvmField
    val q0_3 = K1.GapBuffer(text.text)

    /**
     * The selection is stored smaller end first, so a backwards selection loses its direction.
     */
    @JvmField
    var X = I1.PackedTextRange.e(selection)

    @JvmField
    var Y = I1.PackedTextRange.d(selection)

    /**
     * -1 in both Z and p0 means no composition; f tests only Z.
     */
    @JvmField
    var Z = -1

    @JvmField
    var p0 = -1

    /** The composition range, or null when nothing is being composed. */
    fun f(): I1.PackedTextRange? = if (Z == -1) null else I1.PackedTextRange(o_2.e(Z, p0))

    /** Marks [start] to [end] as the composition; a range outside the text throws. */
    fun setComposition(start: Int, end: Int) {
        check(start, end)
        Z = start
        p0 = end
    }

    /** Moves the selection to [start]..[end]; a range outside the text throws. */
    fun setSelection(start: Int, end: Int) {
        check(start, end)
        X = start
        Y = end
    }

    /**
     * Replaces [start]..[end] with [text]; the cursor ends after the new text and the composition
     * is dropped.
     */
    fun replace(start: Int, end: Int, text: String) {
        q0_3.replace(start, end, text)
        // For example, replacing 2..5 with "ab" puts the cursor at 4.
        X = start + text.length
        Y = X
        Z = -1
        p0 = -1
    }

    private fun check(start: Int, end: Int) {
        // end may equal the length, so an empty range at the end of the text is valid.
        if (start < 0 || start > end || end > q0_3.e()) {
            throw IndexOutOfBoundsException("Range $start..$end is outside the text of length ${q0_3.e()}")
        }
    }
}
