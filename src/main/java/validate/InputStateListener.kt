package validate

import form.InputStateDefaults
import model.InputResult
import ui.InputView

/**
 * Told how the text of an [InputView] fares after a check: valid, invalid, or done (the user
 * finished the input). Each step shows the state on the view by default ([InputStateDefaults]).
 */
interface InputStateListener {
    fun onInputValid(view: InputView, data: InputResult) = InputStateDefaults.onInputValid(view, data)

    fun onInputInvalid(view: InputView, data: InputResult) = InputStateDefaults.onInputInvalid(view, data)

    fun onInputDone(view: InputView, data: InputResult) = InputStateDefaults.onInputDone(view, data)
}
