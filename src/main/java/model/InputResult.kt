package model

/** The outcome of checking an input view's text: the text that was checked and whether it passed. */
data class InputResult(val text: CharSequence?, val valid: Boolean)
