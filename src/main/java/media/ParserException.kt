package media

import java.io.IOException

/** Media data could not be parsed. */
class ParserException(message: String?) : IOException(message)
