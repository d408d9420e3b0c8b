package a3

/** A thread's message queue that work can be handed to; [HandlerMessageQueue] is the Handler-backed one. */
interface ThreadMessageQueue
