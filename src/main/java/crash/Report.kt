package crash

/**
 * A crash report waiting to be sent, known by its id.
 */
class Report(@JvmField val id: String)
