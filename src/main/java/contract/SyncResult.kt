package contract

/** A result a contract can give at once, without launching anything. */
class SyncResult(@JvmField val value: Any?)
