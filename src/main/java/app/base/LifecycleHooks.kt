package app.base

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The set-up steps of a screen (fragment, dialog or popup), run in order by
 * LifecycleHookDispatcher once its view exists.
 */
interface LifecycleHooks {
    fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    fun initResources(resources: Resources)

    fun initState(savedInstanceState: Bundle?)

    fun initViews()

    fun initObservers()
}
