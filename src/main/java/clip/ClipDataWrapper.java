package clip;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Committed input content: its uri, description and optional link uri.
 */
public class ClipDataWrapper {
    public final Uri uri;
    public final ClipDescription description;
    public final Uri linkUri;

    /**
     * The values are stored as given, with no null checks; linkUri is optional.
     */
    public ClipDataWrapper(Uri uri, ClipDescription description, Uri linkUri) {
        this.uri = uri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
