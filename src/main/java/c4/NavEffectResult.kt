package c4

/** The result of a navigation effect; [kind] says which effect gave it. */
class NavEffectResult(@JvmField val kind: Int)
