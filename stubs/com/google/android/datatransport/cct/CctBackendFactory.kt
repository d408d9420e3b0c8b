// Stand-in for com.google.android.datatransport.cct.CctBackendFactory (Google datatransport CCT backend).
package com.google.android.datatransport.cct

/** The factory of the "cct" transport backend; the registry builds it by reflection. */
open class CctBackendFactory
