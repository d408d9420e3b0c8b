package h1

import android.graphics.Path

/** A path to draw, over an android [Path]. */
class S_2(@JvmField val path: Path)
