package datasource

import java.io.IOException

/** A local file read failed. */
class FileDataSourceException(cause: Throwable?) : IOException(cause)
