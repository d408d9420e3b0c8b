package activity

import result.ResultRegistry

/** The result registry of the host activity. */
class HostResultRegistry : ResultRegistry()
