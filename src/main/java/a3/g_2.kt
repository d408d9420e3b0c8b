package a3

/** A thread's message queue that work can be handed to; [t_2] is the Handler-backed one. */
interface g_2
