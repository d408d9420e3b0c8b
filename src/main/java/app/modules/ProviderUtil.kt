package app.modules

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

/** Looks up versions of an optional module: the app's own copy, and the one a provider offers. */
object ProviderUtil {
    /** The authority of the content provider that serves module versions. */
    const val AUTHORITY = "app.modules.versions"

    /** The version of module [name] that the app ships, from its manifest meta-data; 0 when none. */
    @JvmStatic
    fun query(context: Context, name: String): Int {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A manifest without meta-data gives null metaData, which also yields 0.
        return info.metaData?.getInt(name, 0) ?: 0
    }

    /**
     * The version of module [name] that the provider offers, its staging build when [flag] is
     * set; 0 when no provider answers.
     */
    @JvmStatic
    fun queryFlag(context: Context, name: String, flag: Boolean): Int {
        val uri = Uri.parse("content://$AUTHORITY/" + (if (flag) "staging" else "release") + "/" + Uri.encode(name))
        // No provider (a null cursor) or an empty cursor gives 0; use closes the cursor either
        // way.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getInt(0)
            }
        }
        return 0
    }
}
