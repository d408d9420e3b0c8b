package J2

import java.io.File

/**
 * A data store kept in one file; [state] publishes its state. Only one store may be active on a file
 * at a time: the file's path is registered in [activeFiles] when the store first asks for it.
 */
class FileDataStore(private val produceFile: () -> File) {
    @JvmField
    val state = O0.MutableValue<Any?>(null)

    /**
     * Lazy, so the path is claimed only on first use and the check runs once per store.
     */
    private val file: File by lazy {
        val file = produceFile()
        synchronized(activeFilesLock) {
            // add returns false for a path already held, so a second store on the same file
            // throws.
            check(activeFiles.add(file.absolutePath)) { "A data store is already active for $file" }
        }
        file
    }

    fun d(): File = file

    companion object {
        /** Paths of the files that active stores use, guarded by [activeFilesLock]. */
        @JvmField
        val activeFiles = HashSet<String>()

        @JvmField
        val activeFilesLock = Any()
    }
}
