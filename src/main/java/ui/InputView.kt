package ui

/** A form field whose text is checked: it shows whether the text passed. */
interface InputView {
    fun showInputState(valid: Boolean)
}
