package z1

/** The owner of a layout tree: the view that hosts its layout nodes. */
interface LayoutOwner
