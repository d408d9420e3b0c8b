package c3

/** A source of media data; a factory ([g_2]) builds one per use. */
interface h_2
