package reporting

/** The crash reporter's entry point; its [controller] holds the reporting state. */
class ReportingCore(@JvmField val controller: ReportingController)
