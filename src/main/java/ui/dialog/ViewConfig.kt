package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * How a screen (fragment, dialog, activity or popup) builds its view: the content from
 * [createView], put by [FragmentViewDelegate] under a toolbar (real or fake) and a loading view
 * when the flags ask for them; [inflateContent] returns the whole.
 */
interface ViewConfig {
    fun isFakeToolBar(): Boolean

    fun hasWrapperLayout(): Boolean

    fun hasLoadingView(): Boolean

    fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
}
