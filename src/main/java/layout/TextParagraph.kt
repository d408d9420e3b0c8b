package layout

import io.sentry.android.replay.viewhierarchy.TextLayout

/** One paragraph, laid out on its own. */
class TextParagraph(@JvmField val textLayout: TextLayout)
