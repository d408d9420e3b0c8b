package compat

import android.content.Context

/** Loads the emoji font in the background, for [context]. */
class EmojiLoadTask(@JvmField val context: Context)
