package h1

import android.graphics.Path

/** A path to draw, over an android [Path]. */
class AndroidPath(@JvmField val path: Path)
