/*
 * Reads the whole font from a content provider on the set executor and reports either the bytes or
 * the failure to the callback.
 */
package emoji

import android.content.Context
import android.net.Uri
import java.io.IOException
import java.util.concurrent.Executor

/**
 * Reads the emoji font from the font provider at [authority], on the [executor] set before
 * [load] is called.
 */
class FontMetadataLoader(
    @JvmField val context: Context,
    @JvmField val authority: String,
    @JvmField val query: String
) : MetadataLoader {
    /**
     * Guards executor, which another thread may set.
     */
    @JvmField
    val lock = Any()

    @JvmField
    var executor: Executor? = null

    override fun load(callback: LoaderCallback) {
        // Calling load before an executor is set throws at once on the caller's thread, and the
        // callback is not told.
        val loadExecutor = synchronized(lock) { executor } ?: throw IllegalStateException("No loading executor set.")
        loadExecutor.execute {
            try {
                val uri = Uri.parse("content://$authority/$query")
                // A null stream becomes an IOException so that it reaches onFailed.
                val font = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                    ?: throw IOException("Font provider $authority returned no font.")
                callback.onLoaded(font)
            } catch(t: Throwable) {
                callback.onFailed(t)
            }
        }
    }
}
