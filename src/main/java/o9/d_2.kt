package o9

/** How the share sheet looks: its [messageTitle] and [messageBody]. */
class d_2(@JvmField val messageTitle: String?, @JvmField val messageBody: String?)
