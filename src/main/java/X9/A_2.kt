package X9

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A coroutine scope over [coroutineContext]. */
open class A_2(override val coroutineContext: CoroutineContext) : CoroutineScope
