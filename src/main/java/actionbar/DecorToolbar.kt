package actionbar

import android.widget.Toolbar

/** The toolbar that stands as a window's action bar. */
class DecorToolbar(@JvmField val toolbar: Toolbar)
