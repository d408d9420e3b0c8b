package app.refs

/** A reference to a created renderer. */
interface Ref
