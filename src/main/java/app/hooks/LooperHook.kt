package app.hooks

import android.os.Looper
import app.player.PlayerToken

/** Told the playback looper and the player it serves. */
interface LooperHook {
    /**
     * Called with the looper on which the player's work runs.
     */
    fun initLooper(looper: Looper, player: PlayerToken)
}
