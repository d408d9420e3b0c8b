package com.google.android.gms.internal.auth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import emoji.FontMetadataLoader;
import emoji.FontRequestConfig;

/** Static helpers shared by the app's classes. */
public final class o_2 {
    private o_2() {
    }

    /**
     * The emoji config of the first emoji font provider that a system app installs, or null
     * when there is none.
     */
    public static FontRequestConfig D(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new FontRequestConfig(
                        new FontMetadataLoader(context, provider.authority, "emojicompat-emoji-font"));
            }
        }
        return null;
    }
}
