package flags

import android.util.SparseBooleanArray

/** A built set of flags: each key of [flags] is set. */
class FlagBits(@JvmField val flags: SparseBooleanArray)
