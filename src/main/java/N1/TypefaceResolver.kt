package N1

import android.graphics.Typeface
import android.os.Build

/**
 * Resolves typeface requests to platform typefaces, caching each result by its request.
 */
class TypefaceResolver {
    private val cache = HashMap<TypefaceRequest, TypefaceResult>()

    fun a(request: TypefaceRequest): TypefaceResult = synchronized(cache) {
        // Under the lock, equal requests resolve once and share one cached result.
        cache.getOrPut(request) { TypefaceResult(resolve(request)) }
    }

    private fun resolve(request: TypefaceRequest): Typeface {
        val italic = request.c == 1
        val family = Typeface.create(request.a, Typeface.NORMAL)
        // Exact weights exist from API 28; before that only bold or not can be asked for.
        if (Build.VERSION.SDK_INT >= 28) {
            return Typeface.create(family, request.b, italic)
        }
        // Weights of 600 and above map to bold, so 500 renders normal.
        val style = (if (request.b >= 600) Typeface.BOLD else 0) or (if (italic) Typeface.ITALIC else 0)
        return Typeface.create(family, style)
    }
}
