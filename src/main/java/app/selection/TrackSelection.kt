package app.selection

/** The tracks chosen from one group. */
interface TrackSelection
