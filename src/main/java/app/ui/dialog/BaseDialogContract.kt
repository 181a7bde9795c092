package app.ui.dialog

/** A dialog whose content is filled in by [action], run on it once its view is created. */
interface BaseDialogContract {
    var action: ((BaseDialogContract) -> Unit)?

    fun dismiss()
}
