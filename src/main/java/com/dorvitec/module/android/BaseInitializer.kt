/*
 * Base for androidx.startup initializers that hand subclasses the Application. Dependencies always
 * begin with BaseLibraryInit, followed by any classes the subclass adds.
 */
package com.dorvitec.module.android

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

abstract class BaseInitializer : Initializer<Application> {
    final override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // A null from subDependencies becomes a new mutable list, so the insert below has a list
        // to change.
        val subDep = this.subDependencies() ?: mutableListOf()
        subDep.add(0, BaseLibraryInit::class.java)
        return subDep
    }

    open fun subDependencies(): MutableList<Class<out Initializer<*>>>? {
        return null
    }

    final override fun create(context: Context): Application {
        val app = (context as Application)
        this.onCreate(app)
        return context
    }

    /**
     * @param app 这个才是真正的Application
     */
    abstract fun onCreate(app: Application)
}
