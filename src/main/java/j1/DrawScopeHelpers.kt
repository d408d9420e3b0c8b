package j1

import android.graphics.Paint

/** Drawing helpers for draw scopes. */
object DrawScopeHelpers {
    /**
     * Fills [path] on [scope]'s canvas with [brush] at [alpha]; a null [style] fills. Bit 8 of [mask]
     * takes the default alpha, 1 (opaque), in place of the given one.
     */
    @JvmStatic
    fun drawPath(scope: z1.ContentDrawScope, path: h1.AndroidPath, brush: h1.SolidColor, alpha: Float, style: Paint.Style?, mask: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = brush.color
        paint.style = style ?: Paint.Style.FILL
        // With bit 8 set, the brush colour's alpha stays; otherwise alpha 0.5 gives 127, as the
        // product is truncated.
        if (mask and 8 == 0) {
            // Must follow the colour, since setting the colour resets the alpha.
            paint.alpha = (alpha * 255).toInt()
        }
        scope.canvas.drawPath(path.path, paint)
    }
}
