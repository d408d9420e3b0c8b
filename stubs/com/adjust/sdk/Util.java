// Stand-in for Adjust's Util: its locale-independent string formatting.
package com.adjust.sdk;

import java.util.Locale;

public class Util {
    public static String formatString(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
