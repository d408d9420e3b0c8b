package datasource

import java.io.IOException

/** A server answered with an error response code. */
class InvalidResponseCodeException(@JvmField val responseCode: Int) : IOException("Response code: $responseCode")
