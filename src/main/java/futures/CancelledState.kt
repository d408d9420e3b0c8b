package futures

/** The state of a cancelled worker. */
class CancelledState
