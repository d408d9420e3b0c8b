package executor

import java.util.concurrent.Executor

/** Runs the tasks handed to it. */
interface TaskExecutor : Executor
