package app.sentry.adapter

/**
 * Where the viewport stands: how many loaded items lie before and after it. Fewer items on a side
 * means that side needs loading sooner.
 */
open class ViewportHint(
    @JvmField val presentedItemsBefore: Int,
    @JvmField val presentedItemsAfter: Int,
)
