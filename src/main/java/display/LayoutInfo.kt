package display

/** A window's layout, as handed to layout listeners. */
open class LayoutInfo
