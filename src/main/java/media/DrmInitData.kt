package media

import java.util.UUID

/** The DRM schemes protected content can be played with. */
class DrmInitData(@JvmField val schemeDatas: Array<SchemeData>) {
    /**
     * Read once at construction; an array's size never changes, so it stays equal.
     */
    @JvmField
    val schemeDataCount = schemeDatas.size

    /** One scheme's init data, named by its [uuid]. */
    class SchemeData(@JvmField val uuid: UUID)
}
