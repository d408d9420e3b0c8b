package u0

/** Something that happened to a component, such as a press or a hover. */
open class Interaction
