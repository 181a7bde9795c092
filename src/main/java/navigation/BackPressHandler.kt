package navigation

import androidx.activity.OnBackPressedCallback

/** A back press callback, enabled from the start, that runs [onBack]. */
class BackPressHandler(private val onBack: () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = onBack()
}
