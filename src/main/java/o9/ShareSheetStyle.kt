package o9

/** How the share sheet looks: its [messageTitle] and [messageBody]. */
class ShareSheetStyle(@JvmField val messageTitle: String?, @JvmField val messageBody: String?)
