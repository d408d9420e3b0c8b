package androidx.appcompat.widget

import java.io.File
import java.util.concurrent.atomic.AtomicMarkableReference
import workers.WorkerPool

/**
 * The reported user's details: [userId] is marked while it differs from what [file] holds, and
 * [workers] writes it there.
 */
class UserDetails(@JvmField val file: File, @JvmField val workers: WorkerPool) {
    /**
     * Starts null and unmarked, so there is nothing to write until a user id is set.
     */
    @JvmField val userId = AtomicMarkableReference<String?>(null, false)
}
