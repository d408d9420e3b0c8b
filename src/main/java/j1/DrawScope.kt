package j1

/**
 * A draw scope, giving draw blocks its draw context.
 */
open class DrawScope(private val drawContext: DrawContext) {
    /**
     * Always the same draw context passed at construction.
     */
    fun U(): DrawContext = drawContext
}
