package com.google.android.gms.internal.measurement

import android.os.Bundle

/**
 * Receives a result the engine answers to an API caller.
 */
fun interface V_2 {
    fun onResult(result: Bundle)
}
