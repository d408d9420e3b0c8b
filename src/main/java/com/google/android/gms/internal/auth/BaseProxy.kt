package com.google.android.gms.internal.auth

import android.os.IBinder

/**
 * A binder proxy: [remote] is the remote binder and [descriptor] the interface token every call writes first.
 */
open class BaseProxy(@JvmField val remote: IBinder, @JvmField val descriptor: String)
