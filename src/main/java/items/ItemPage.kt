package items

import android.view.View

/**
 * A row of a settings-style list: [title], an optional text at its end ([iconText]) and the
 * click action; the arrow shows when [visible] says so, or else when there is an action.
 */
data class ItemPage(
    val title: String?,
    val iconText: String?,
    val visible: Boolean?,
    val onClick: ((View) -> Unit)?,
)
