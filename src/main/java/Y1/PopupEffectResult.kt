package Y1

/** The result of a popup's effect: nothing is left to release when it leaves. */
class PopupEffectResult
