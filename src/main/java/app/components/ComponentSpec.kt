package app.components

/** Describes a component that a frame renderer may be made for. */
open class ComponentSpec
