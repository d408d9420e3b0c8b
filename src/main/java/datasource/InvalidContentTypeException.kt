package datasource

import java.io.IOException

/** A server answered with content of the wrong type. */
class InvalidContentTypeException(contentType: String?) : IOException("Invalid content type: $contentType")
