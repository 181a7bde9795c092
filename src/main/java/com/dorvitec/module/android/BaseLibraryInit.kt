/*
 * Startup initializer with no dependencies that other BaseInitializer subclasses rely on. It
 * stores the Application in AppContext when none is set yet, and registers RunNotifier on the
 * process lifecycle and an ActivityTracker for activity callbacks. In debug or testing builds, it
 * also adds a logger adapter and installs CrashHandler as the default uncaught exception handler.
 */
package com.dorvitec.module.android

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import app.core.ActivityTracker
import app.core.RunNotifier
import app.core2.AppContext
import app.core2.DebugFlags
import app.crash.CrashHandler
import app.util2.DummyMediaDrm
import app.debug.DebugLogger
import logger.LoggerConfig
import logger.LoggerEntry

class BaseLibraryInit : Initializer<Any> {
    override fun create(context: Context): Any {
        val context = (context as Application)
        // An Application already stored is kept, so a repeated run does not replace it.
        if (!AppContext.hasApplication()) {
            AppContext.application = context
        }
        if (DebugFlags.isDebug || DebugFlags.isTesting) {
            // 调试模式下添加日志输出
            val builder = LoggerConfig()
            builder.showThread = false
            builder.count = 0
            builder.offset = 7
            builder.tag = "--->"
            if (builder.printer == null) {
                builder.printer = DummyMediaDrm(1)
            }
            // The settings are built on the first LoggerConfig and copied field by field into this
            // second one, which is the one handed to LoggerEntry.
            val config = LoggerConfig()
            config.count = builder.count
            config.offset = builder.offset
            config.showThread = builder.showThread
            config.printer = builder.printer as DummyMediaDrm
            config.tag = builder.tag as String
            DebugLogger.instance.adapters.add(LoggerEntry(config))
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(RunNotifier)
        context.registerActivityLifecycleCallbacks(ActivityTracker())
        if (DebugFlags.isDebug || DebugFlags.isTesting) {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler)
        }
        return context
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
