package O1

/** Told the previous and the new state each time the edit state is reset. */
interface F_2 {
    fun a(oldState: z_2, newState: z_2)
}
