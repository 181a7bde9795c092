package app.ui.callbacks

/** Run when a prompt is accepted. */
typealias PositiveAction = () -> Unit
