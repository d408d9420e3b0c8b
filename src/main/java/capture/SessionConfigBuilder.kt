package capture

/** Builds a session config. */
class SessionConfigBuilder : SessionConfigBase()
