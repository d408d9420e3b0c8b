package app.events.tasks

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection

/**
 * Runs the engine's HTTP requests on its network thread; responses go back through [scheduler].
 */
class HttpUploader(@JvmField val appConfig: AppConfig) {
    fun scheduler(): TaskQueue = appConfig.taskQueue

    companion object {
        /** The whole response body; an error status throws the connection's IOException. */
        @JvmStatic
        fun readResponse(connection: HttpURLConnection): ByteArray {
            // The whole body is held in memory before it is returned.
            val output = ByteArrayOutputStream()
            // use closes the stream even when the copy throws.
            connection.inputStream.use { it.copyTo(output) }
            return output.toByteArray()
        }
    }
}
