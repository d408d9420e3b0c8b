package app.events.tasks

/** The engine part an upload batch reads its limits through; usable once initialized. */
open class MeasurementHost : Component() {
    /** Throws IllegalStateException until the host is initialized, as the limits are not ready before. */
    fun prepareConfig() {
        AppConfig.ensureInitialized(this)
    }
}
