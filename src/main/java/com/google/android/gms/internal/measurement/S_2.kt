package com.google.android.gms.internal.measurement

/**
 * The class whose lock network requests take before they open a connection.
 */
class S_2
