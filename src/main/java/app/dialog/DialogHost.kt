package app.dialog

import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ui.callbacks.MultiActionCallback

/** A dialog fragment of the app: its window, the view that holds its content, its callbacks. */
interface DialogHost {
    fun getWindow(): Window?

    fun getContainerView(): ViewGroup?

    fun setActionCallback(callback: MultiActionCallback?) {
        throw UnsupportedOperationException("${javaClass.name} takes no action callback")
    }

    fun setOnDismissListener(listener: ((DialogHost) -> Unit)?) {
        throw UnsupportedOperationException("${javaClass.name} takes no dismiss listener")
    }

    /** Sets the window's soft input mode to what [block] gives for the window and its content. */
    fun configure(block: (Window, View?) -> Int) {
        val window = getWindow() ?: return
        window.setSoftInputMode(block(window, getContainerView()))
    }
}
