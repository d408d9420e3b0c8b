package layout

import display.LayoutInfo
import java.util.function.Consumer

/** Passes window layout changes to the app's [consumer]. */
class LayoutListenerWrapper(@JvmField val consumer: Consumer<LayoutInfo>)
