package form

import model.InputResult
import ui.InputView

/** What an InputStateListener does by default: the view shows the state of its checked text. */
object InputStateDefaults {
    fun onInputValid(view: InputView, data: InputResult) = view.showInputState(true)

    fun onInputInvalid(view: InputView, data: InputResult) = view.showInputState(false)

    fun onInputDone(view: InputView, data: InputResult) = view.showInputState(data.valid)
}
