package H

/** A pair of values whose meaning depends on the holder's user; for a processor node [Y] is its processor. */
class l_2(@JvmField var X: Any?, @JvmField var Y: Any?)
