package app.components

import app.capture.CaptureConfig
import app.refs.Ref

/** Makes a frame renderer for a component, or null when it has none. */
interface ComponentProvider {
    /**
     * A null result is allowed and must be checked by the caller.
     */
    fun maybeCreateFrameRenderer(spec: ComponentSpec, config: CaptureConfig): Ref?
}
