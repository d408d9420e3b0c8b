package O1

/** The state of a text field: [text], packed [selection], [composition] (null when none). */
class TextFieldValue(@JvmField val text: I1.AnnotatedString, @JvmField val selection: Long, @JvmField val composition: I1.PackedTextRange?) {
    /**
     * Equality and hashCode both cover text, selection and composition.
     */
    override fun equals(other: Any?): Boolean = other is TextFieldValue && other.text == text && other.selection == selection && other.composition == composition

    override fun hashCode(): Int = (text.hashCode() * 31 + selection.hashCode()) * 31 + (composition?.hashCode() ?: 0)

    override fun toString(): String = "TextFieldValue(text='" + text + "', selection=" + I1.PackedTextRange.g(selection) + ", composition=" + composition + ")"

    /**
     * Mask 3 keeps text and selection and drops only the composition. With bit 1 clear, a null
     * text throws.
     */
    companion object {
        /**
         * A copy of [state] without a composition. Bit 1 of [mask] keeps the state's text instead
         * of [text], bit 2 its selection instead of [selection].
         */
        @JvmStatic
        fun a(state: TextFieldValue, text: I1.AnnotatedString?, selection: Long, mask: Int): TextFieldValue =
            TextFieldValue(if (mask and 1 != 0) state.text else text!!, if (mask and 2 != 0) state.selection else selection, null)
    }
}
