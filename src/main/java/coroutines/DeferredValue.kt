package coroutines

/** A coroutine's deferred result, of any type. */
typealias DeferredValue = kotlinx.coroutines.Deferred<*>
