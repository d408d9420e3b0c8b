package text

/** Finds a text's direction from its first strong character. */
class DirectionCheck {
    /** From [start]: 0 if the first strong character is right-to-left, 1 if left-to-right, 2 if there is none. */
    fun check(start: Int, text: CharSequence): Int {
        // A start at or past the length finds nothing and gives 2.
        for(index in start until text.length) {
            // Weak and neutral characters fall through to the next character.
            when(Character.getDirectionality(text[index])) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT -> return 1
                Character.DIRECTIONALITY_RIGHT_TO_LEFT, Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC -> return 0
            }
        }
        return 2
    }
}
