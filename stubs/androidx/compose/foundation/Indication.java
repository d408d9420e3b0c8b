// Stand-in for androidx.compose.foundation.Indication: the visual effect shown while an element is interacted with.
package androidx.compose.foundation;

public interface Indication {
}
