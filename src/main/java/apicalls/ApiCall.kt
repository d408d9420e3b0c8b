package apicalls

/**
 * A call queued on an API client, named by the method it runs.
 */
class ApiCall(@JvmField val method: String)
