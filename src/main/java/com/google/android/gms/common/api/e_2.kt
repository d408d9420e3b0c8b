package com.google.android.gms.common.api

/**
 * One Play services API, named for logs.
 */
class e_2(@JvmField val name: String)
