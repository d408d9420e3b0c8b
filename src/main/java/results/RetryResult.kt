package results

/** A worker result asking to be run again. */
class RetryResult
