package app.encoding

import app.binary.Entry

/** The root path entry. */
object Roots {
    @JvmField
    val ROOT = Entry(Separators.PRIMARY)
}
