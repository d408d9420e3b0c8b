package app.dispatch3

/** A streaming stage whose updates are handed to a StageObserver. */
open class StreamStage
