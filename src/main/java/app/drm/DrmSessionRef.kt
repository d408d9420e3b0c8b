package app.drm

/** A reference to a session acquired ahead of use. */
interface DrmSessionRef {
    companion object {
        /** The reference used when no session was acquired. */
        @JvmField
        val EMPTY: DrmSessionRef = object : DrmSessionRef {}
    }
}
