package scheduling

import launch.WorkLauncher

/** Stops work through [launcher] once the time allowed for its token runs out. */
class TokenReleaser(@JvmField val launcher: WorkLauncher)
