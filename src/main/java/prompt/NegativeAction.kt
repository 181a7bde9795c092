package prompt

/** Run when a prompt is declined. */
typealias NegativeAction = () -> Unit
