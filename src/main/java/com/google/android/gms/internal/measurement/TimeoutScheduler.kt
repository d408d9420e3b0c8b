package com.google.android.gms.internal.measurement

import android.os.Handler
import scheduler.DelayScheduler

/** The scheduler a time limiter posts its timeouts through. */
class TimeoutScheduler(handler: Handler) : DelayScheduler(handler)
