package io.sentry.util

/**
 * Evaluates [evaluator] on first use and keeps the value.
 */
class LazyEvaluator(private val evaluator: () -> Any) {
    /**
     * The evaluator runs once, synchronized; if it throws, the next read tries again.
     */
    val value: Any by lazy { evaluator() }
}
