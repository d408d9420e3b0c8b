package J2

import java.io.File

/**
 * A data store kept in one file; [g] publishes its state. Only one store may be active on a file
 * at a time: the file's path is registered in [j] when the store first asks for it.
 */
class FileDataStore(private val produceFile: () -> File) {
    @JvmField
    val g = O0.MutableValue<Any?>(null)

    private val file: File by lazy {
        val file = produceFile()
        synchronized(k) {
            check(j.add(file.absolutePath)) { "A data store is already active for $file" }
        }
        file
    }

    fun d(): File = file

    companion object {
        /** Paths of the files that active stores use, guarded by [k]. */
        @JvmField
        val j = HashSet<String>()

        @JvmField
        val k = Any()
    }
}
