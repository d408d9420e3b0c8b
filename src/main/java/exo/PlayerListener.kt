package exo

/** The player's own listener, which reports to the [player]'s analytics. */
class PlayerListener(@JvmField val player: PlayerCore)
