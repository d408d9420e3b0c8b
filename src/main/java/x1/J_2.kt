package x1

/** A value a layout node's owner keeps in state, read back with n_2.x(). */
interface J_2
