package clipcompat;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

import clip.ClipDataWrapper;

/**
 * Committed input content from API 25, also held as the platform's InputContentInfo.
 */
public class ClipDataImpl extends ClipDataWrapper {
    public final InputContentInfo info;

    public ClipDataImpl(Uri uri, ClipDescription description, Uri linkUri) {
        super(uri, description, linkUri);
        // InputContentInfo is a platform class from API 25; the same three values back both the
        // fields and info.
        info = new InputContentInfo(uri, description, linkUri);
    }
}
