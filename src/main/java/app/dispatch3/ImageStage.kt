package app.dispatch3

/** An image-processing stage whose updates are handed to a StageObserver. */
open class ImageStage
