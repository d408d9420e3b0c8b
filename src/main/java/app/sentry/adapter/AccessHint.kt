package app.sentry.adapter

/**
 * A viewport hint sent because an item was read, as opposed to a plain layout pass.
 */
class AccessHint(presentedItemsBefore: Int, presentedItemsAfter: Int) :
    ViewportHint(presentedItemsBefore, presentedItemsAfter)
