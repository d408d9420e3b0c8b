package textlayout

/** The settings a text layout is built with; the default one changes nothing. */
class LayoutConfig
