package O1

/** One edit an input method asks for, applied to the editing buffer. */
interface i_2 {
    fun a(buffer: L3.f_2)
}
