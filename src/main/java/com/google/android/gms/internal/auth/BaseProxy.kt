package com.google.android.gms.internal.auth

import android.os.IBinder

/**
 * A binder proxy: [p] is the remote binder and [q] the interface token every call writes first.
 */
open class BaseProxy(@JvmField val p: IBinder, @JvmField val q: String)
