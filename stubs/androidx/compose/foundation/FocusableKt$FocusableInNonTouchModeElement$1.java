// Stand-in for androidx.compose.foundation.FocusableKt$FocusableInNonTouchModeElement$1: keeps focus in non-touch mode.
package androidx.compose.foundation;

import uimodifier.Modifier;

public final class FocusableKt$FocusableInNonTouchModeElement$1 implements Modifier {
}
