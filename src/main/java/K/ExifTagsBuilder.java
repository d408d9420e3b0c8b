package K;

import java.util.ArrayList;

/**
 * Collects Exif tags: {@link #attributes} holds them as {tag, value} pairs, one per tag, in the order they
 * were first set.
 */
public final class ExifTagsBuilder {
    public final ArrayList<String[]> attributes = new ArrayList<>();

    /** Sets the tag in the list to the value; a null value removes the tag. */
    public void setAttribute(ArrayList<String[]> entries, String tag, String value) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i)[0].equals(tag)) {
                if (value == null) {
                    // Returns right after the removal, so the shifted index is never read.
                    entries.remove(i);
                } else {
                    entries.get(i)[1] = value;
                }
                return;
            }
        }
        if (value != null) {
            // New tags go at the end, which keeps the order in which tags were first set.
            entries.add(new String[] {tag, value});
        }
    }

    /** Sets the Exif orientation for a clockwise rotation in degrees; other angles write the normal one. */
    public void setOrientation(int degrees) {
        String orientation;
        // Brings any angle into 0..359; for example -90 becomes 270 and 450 becomes 90.
        switch (((degrees % 360) + 360) % 360) {
            case 90:
                orientation = "6";
                break;
            case 180:
                orientation = "3";
                break;
            case 270:
                orientation = "8";
                break;
            default:
                orientation = "1";
                break;
        }
        setAttribute(attributes, "Orientation", orientation);
    }
}
