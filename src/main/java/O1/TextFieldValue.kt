package O1

/** The state of a text field: text [a], packed selection [b], composition [c] (null when none). */
class TextFieldValue(@JvmField val a: I1.AnnotatedString, @JvmField val b: Long, @JvmField val c: I1.PackedTextRange?) {
    override fun equals(other: Any?): Boolean = other is TextFieldValue && other.a == a && other.b == b && other.c == c

    override fun hashCode(): Int = (a.hashCode() * 31 + b.hashCode()) * 31 + (c?.hashCode() ?: 0)

    override fun toString(): String = "TextFieldValue(text='" + a + "', selection=" + I1.PackedTextRange.g(b) + ", composition=" + c + ")"

    companion object {
        /**
         * A copy of [state] without a composition. Bit 1 of [mask] keeps the state's text instead
         * of [text], bit 2 its selection instead of [selection].
         */
        @JvmStatic
        fun a(state: TextFieldValue, text: I1.AnnotatedString?, selection: Long, mask: Int): TextFieldValue =
            TextFieldValue(if (mask and 1 != 0) state.a else text!!, if (mask and 2 != 0) state.b else selection, null)
    }
}
