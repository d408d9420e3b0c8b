package app.player

/** Identifies a player instance. */
open class PlayerToken
