package reporting

import androidx.appcompat.widget.UserDetails

/** Keeps the details attached to reports, such as the user. */
class ReportingController(@JvmField val userDetails: UserDetails)
