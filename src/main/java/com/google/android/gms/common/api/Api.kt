package com.google.android.gms.common.api

/**
 * One Play services API, named for logs.
 */
class Api(@JvmField val name: String)
