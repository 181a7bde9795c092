package app.textfield

import app.input.InputField

/** The step [index] of [field], as a task for the field's executor. */
class IndexedTask(val field: InputField, val index: Int) : Runnable {
    override fun run() = field.runStep(index)
}
