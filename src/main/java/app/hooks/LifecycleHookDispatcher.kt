package app.hooks

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.base.LifecycleHooks

/** Runs a screen's set-up steps: resources, saved state, views, then observers. */
object LifecycleHookDispatcher {

    /**
     * [host] is the lifecycle owner the screen lives in (null for a popup without one); nothing
     * runs once that owner is destroyed.
     */
    @JvmStatic
    fun dispatch(hooks: LifecycleHooks, host: Any?, savedInstanceState: Bundle?, resources: Resources) {
        if (host is LifecycleOwner && host.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        hooks.initResources(resources)
        hooks.initState(savedInstanceState)
        hooks.initViews()
        hooks.initObservers()
    }
}
