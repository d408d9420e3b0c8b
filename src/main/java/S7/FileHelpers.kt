package S7

import java.io.File

/** File helpers. */
object FileHelpers {
    /** Deletes [file] if it exists; a failure to delete is ignored. */
    @JvmStatic
    fun deleteQuietly(file: File) {
        try {
            // delete returns false on failure, and that result is ignored too.
            file.delete()
        } catch (ignored: SecurityException) {
            // a file that may not be deleted is left in place
        }
    }
}
