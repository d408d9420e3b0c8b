package recorder

import consumers.Consumer

/** Holds the listener that recorder events go to. */
class RecorderHolder(@JvmField val eventListener: Consumer<RecorderEvent?>)
