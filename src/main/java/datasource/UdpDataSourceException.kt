package datasource

import java.io.IOException

/** A UDP read failed. */
class UdpDataSourceException(cause: Throwable?) : IOException(cause)
