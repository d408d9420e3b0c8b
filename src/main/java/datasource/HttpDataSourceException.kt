package datasource

import java.io.IOException

/** An HTTP read failed; [type] 1 is an open failure. */
open class HttpDataSourceException(message: String?, cause: Throwable?, @JvmField val type: Int) : IOException(message, cause)
