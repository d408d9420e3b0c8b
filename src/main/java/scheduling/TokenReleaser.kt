package scheduling

import launch.WorkLauncher

/** Stops work through [launcher] once the time allowed for its token runs out. */
open class TokenReleaser() {
    /**
     * Stays null after the no-argument constructor until something assigns it.
     */
    @JvmField var launcher: WorkLauncher? = null

    constructor(launcher: WorkLauncher) : this() {
        this.launcher = launcher
    }
}
