package app.input

import java.util.concurrent.Executor

/**
 * A field whose work runs in steps on its [executor]: a task posted there runs the step with its
 * index through [runStep].
 */
abstract class InputField(val executor: Executor) {
    abstract fun runStep(index: Int)
}
