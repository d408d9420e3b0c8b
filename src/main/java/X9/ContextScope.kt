package X9

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A coroutine scope over [coroutineContext]. */
open class ContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope
