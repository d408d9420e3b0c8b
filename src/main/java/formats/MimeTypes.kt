/*
 * A null MIME type is never an image; any other type is one only if it starts with image/.
 */
package formats

object MimeTypes {
    @JvmStatic
    fun isImage(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("image/")
}
