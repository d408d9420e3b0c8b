package recorder

/** A listener of a recorder, held in a binding's lists. */
class RecorderListener
