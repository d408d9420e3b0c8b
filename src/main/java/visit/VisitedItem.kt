package visit

/** An item whose values a [ValueVisitor] is shown. */
interface VisitedItem
