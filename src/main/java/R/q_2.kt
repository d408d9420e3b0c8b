package R

/** A surface processor, handed its output surfaces once they are ready. */
interface q_2 {
    fun c(outputs: p_2)
}
