/*
 * Bundles many unrelated deferred actions into one Runnable: the integer kind fixed at
 * construction picks a branch in run(), which casts target to the type that branch expects and
 * acts on it. Branches cover view adjustments (cursor, switch buttons, video margins, bottom
 * navigation), messages to an H5 page, MQTT cache upkeep, Bluetooth command timeouts, activity
 * recreation, completion counters and one-shot callbacks. Branches share no state with each other
 * beyond singletons such as AppSettings, MqttMessageCache, SelsariaDevice and RecreateHelper. A
 * kind that does not match the target's type fails with ClassCastException only when run()
 * executes, and any kind outside 0 to 27 treats target as a ComponentDialog.
 */
package app.ui.callbacks

import app.selsaria.SelsariaDevice
import log.Logger2
import app.core.NotifySoundPlayer
import app.core2.AppContext
import app.dispatch.SwitchRunnable
import app.dispatch2.PendingTask
import app.dispatch2.TaskListener
import app.exec.PendingRunnable
import app.h5.H5LifecycleObserver
import app.h5.MqttMessageCache
import app.h5.OfflineDevicesCheck
import app.h5.ProbeStatusLambda
import app.mqtt.MqttHelperImpl
import app.mqtt2.AppSettings
import app.player.SurfaceListener
import app.recreate.RecreateHelper
import app.recreate.RecreateLifecycleCallbacks
import app.support.TextViewHelper
import app.sync.CounterLock
import app.task.SelsariaWriteTask
import app.toast.TipToast
import app.ui.dispatch.CallbackDispatcher
import androidx.recyclerview.widget.AsyncListUtil
import app.ui.widget.BottomNavAdapter
import app.util.AndroidUtils
import app.util.AppUtils
import app.video.VideoRenderer
import recipe.details.RecipeDetailsAdapter
import com.dorvitec.api.bean.ApiLogPrintBean
import com.dorvitec.api.bean.mqtt.ReduceBean
import com.dorvitec.api.bean.mqtt.StringMessageTimeBean
import com.dorvitec.module.android.view.BottomNavigateView
import com.dorvitec.module.base.R
import com.dorvitec.module.base.databinding.DarkBlocksSwitchLayoutBinding
import com.dorvitec.module.base.dorvitec.view.BlocksSwitchButton
import com.dorvitec.module.base.dorvitec.view.SwitchButton
import com.dorvitec.module.base.dorvitec.view.DorvitecRefreshCoordinatorLayout
import com.dorvitec.module.base.dorvitec.view.DorvitecToolBar
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails1headsBinding
import com.dorvitec.ui.common.fragment.AbsEditTextDialog
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import com.dorvitec.ui.module.bt_direct.SelsariaDevice.BtCmdWrap
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import com.dorvitec.ui.module.newfeature.NewFeatureFragment
import com.dorvitec.ui.module.pair_device_wt.wifi.BtInputWifiV2Fragment
import com.dorvitec.ui.module.pair_device_wt.wifi.SearchWifiV2Fragment
import android.app.Activity
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.util.Log
import androidx.activity.ComponentDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.installations.FirebaseInstallations
import org.json.JSONObject
import java.lang.reflect.Method
import java.util.HashMap

/**
 * Runs one of several posted actions on [target], chosen by [kind].
 */
class TaskDispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Moves the edit text cursor to the end of its current text; a null text gives
            // position 0.
            0 -> (target as AbsEditTextDialog).bindingImpl.binding!!.etText.setSelection((target as AbsEditTextDialog).bindingImpl.binding!!.etText.text?.length ?: 0)
            1 -> (target as DorvitecWebViewExFragment).let {
                // Unit settings are sent only once the page reports ready, as a JSON event shaped
                // {"action":"userSetting","params":{temperatureUnit, lengthUnit, weightUnit}}
                // built from AppSettings.
                if (it.pageReady) {
                    it.mqttBridge
                    val temperatureUnit = AppSettings.temperatureUnit
                    val lengthUnit = AppSettings.lengthUnitLabel
                    val weightUnit = AppSettings.weightUnitLabel
                    val map = HashMap<String, Any>()
                    map["action"] = "userSetting"
                    val params = HashMap<String, String>()
                    params["temperatureUnit"] = temperatureUnit
                    params["lengthUnit"] = lengthUnit
                    params["weightUnit"] = weightUnit
                    map["params"] = params
                    it.sendEventToH5(Logger2.toJson(map), false)
                }
            }
            2 -> (target as PendingTask).let {
                // The finished flag makes delivery one-shot: the callback, if any, gets the stored
                // result, the task leaves its owner's pendingTasks, and a later run does nothing.
                if (!it.finished) {
                    val callback = it.callback
                    if (callback != null) callback.onResult(it.result)
                    it.owner.pendingTasks.remove(it)
                    it.finished = true
                }
            }
            // The listener is completed with a null result.
            3 -> (target as TaskListener).onResult(null)
            4 -> (target as Activity).let {
                // A finishing activity is left alone.
                if (!it.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        it.recreate()
                    } else {
                        // API 26 and 27 go through the reflected relaunch method, so that path
                        // requires it to be non-null; other levels below 28 use recreate() inside
                        // the same callback wrapping.
                        val isOreo = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod: Method? = RecreateHelper.relaunchMethod
                        // Below API 28 the activity is relaunched while lifecycle callbacks watch it;
                        // any failure on the way falls back to a plain recreate()
                        if ((!isOreo || relaunchMethod != null) &&
                            (RecreateHelper.performStopCompatMethod != null || RecreateHelper.performStopMethod != null)
                        ) {
                            try {
                                // Token and main thread are read reflectively from the activity;
                                // if either is null the code drops to the plain recreate() at the
                                // end.
                                val token = RecreateHelper.tokenField.get(it)
                                val mainThread = if (token != null) RecreateHelper.mainThreadField.get(it) else null
                                if (token != null && mainThread != null) {
                                    val application = it.application
                                    val callbacks = RecreateLifecycleCallbacks(it)
                                    // Callbacks are registered and SelsariaWriteTask(1, ...) is
                                    // posted before the relaunch, so they are in place while the
                                    // activity restarts.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val mainHandler: Handler = RecreateHelper.mainHandler
                                    mainHandler.post(SelsariaWriteTask(1, callbacks, token))
                                    try {
                                        if (isOreo) {
                                            // The reflected method is invoked on the main thread
                                            // object with the activity token followed by fixed
                                            // null, 0 and false arguments.
                                            relaunchMethod!!.invoke(mainThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            it.recreate()
                                        }
                                    } finally {
                                        // Posted in finally, so the second task is queued whether
                                        // or not the relaunch throws.
                                        mainHandler.post(SelsariaWriteTask(2, application, callbacks))
                                    }
                                    // Returning here skips the fallback recreate() so the activity
                                    // is not recreated twice.
                                    return
                                }
                            } catch (e: Throwable) {
                                // handled by the plain recreate() below
                            }
                        }
                        // Reached when the reflective preconditions fail, a field is null, or
                        // anything in the try threw.
                        it.recreate()
                    }
                }
            }
            5 -> (target as NotifySoundPlayer).let {
                // Without a sound pool nothing plays; with one, pendingId must be set or the !!
                // throws. The sound plays at full left and right volume, priority 1, rate 1.0,
                // with pendingPriority in SoundPool.play's loop argument.
                val soundPool: SoundPool? = it.soundPool
                if (soundPool != null) {
                    val soundId = it.pendingId!!
                    soundPool.play(soundId, 1.0f, 1.0f, 1, it.pendingPriority, 1.0f)
                }
            }
            6 -> (target as VideoRenderer).let {
                // Every listener's owner has its video output cleared before the surface and
                // texture are released.
                val surface = it.surface
                if (surface != null) {
                    for (listener: SurfaceListener in it.surfaceListeners) {
                        listener.owner.setVideoOutput(null)
                    }
                }
                val surfaceTexture = it.surfaceTexture
                surfaceTexture?.release()

                surface?.release()

                // Clearing both fields means a second run finds nothing and its ?. calls skip the
                // release.
                it.surfaceTexture = null
                it.surface = null
            }
            7 -> (target as BottomNavigateView).let {
                // The missing adapter is only logged; the !! below still throws in that case.
                if (it.navigateAdapter == null) {
                    Log.e("dorvitec_app", "please setBottomNavigateAdapter earlier!")
                }
                // The pending flag stops the adapter being installed more than once; the initial
                // page is the view pager's current item, or 0 without a pager.
                if (!it.pending) {
                    it.setAdapter(
                        BottomNavAdapter(
                            it,
                            it.navigateAdapter!!,
                            it.viewPager?.currentItem ?: 0
                        ))
                    it.pending = true
                }
            }
            8 -> {
                // Acts as a Bluetooth command timeout: only a cmdId still present in
                // SelsariaDevice.callbacks is handled, its callback gets (false, false, jsonStr),
                // and the entry is removed so the callback fires at most once per entry.
                val callbacks = SelsariaDevice.callbacks
                (target as Pair<BtCmdWrap, Function3<Boolean, Boolean, String, Boolean>?>).let {
                    if (callbacks.containsKey((target as Pair<BtCmdWrap, Function3<Boolean, Boolean, String, Boolean>?>).first.cmdId)) {
                        if ((target as Pair<BtCmdWrap, Function3<Boolean, Boolean, String, Boolean>?>).second != null) {
                            (target as Pair<BtCmdWrap, Function3<Boolean, Boolean, String?, Boolean>?>).second!!.invoke(
                                false,
                                false,
                                (target as Pair<BtCmdWrap, Function3<Boolean, Boolean, String, Boolean>?>).first.jsonStr
                            )
                        }
                        callbacks.remove((target as Pair<BtCmdWrap, Function3<Boolean, Boolean, String, Boolean>?>).first.cmdId)
                    }
                }
            }
            9 -> {
                target as ReduceBean.CmdTypeDataBean
                // Every bean is handed to the cache first, whatever its cmdType.
                MqttMessageCache.onMqttEvent(target as ReduceBean.CmdTypeDataBean)
                val cacheLock = MqttMessageCache.cacheLock

                if ((target as ReduceBean.CmdTypeDataBean).cmdType.startsWith("WT") &&
                    (target as ReduceBean.CmdTypeDataBean).cmdType.contains(":status:report")
                ) {
                    // A status report such as "WT12:status:report" gives the prefix "WT12"; the
                    // check for ":status:report" guarantees at least four characters.
                    val typePrefix = (target as ReduceBean.CmdTypeDataBean).cmdType.substring(0, 4)
                    // Beans with null or empty json start no background work; otherwise
                    // ProbeStatusLambda runs on AppContext.scope with the cache lock.
                    if (!(target as ReduceBean.CmdTypeDataBean).json.isNullOrEmpty()) {
                        AppUtils.launchDefault(AppContext.scope, ProbeStatusLambda(target as ReduceBean.CmdTypeDataBean, cacheLock, typePrefix, null))
                    }
                } else if ((target as ReduceBean.CmdTypeDataBean).cmdType == "user:device:list") {
                    if (!(target as ReduceBean.CmdTypeDataBean).json.isNullOrEmpty()) {
                        AppUtils.launchDefault(AppContext.scope, OfflineDevicesCheck(target as ReduceBean.CmdTypeDataBean, cacheLock, null))
                    }
                }
            }
            10 -> {
                // target is the list of device ids whose cached messages are kept.
                target as List<String>
                val cache = MqttMessageCache.messageCache
                // The cache is iterated under its own lock and pruned through iterator.remove(),
                // which avoids ConcurrentModificationException.
                synchronized(cache) {
                    val iterator = cache.entries.iterator()

                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val bean = entry.value as? StringMessageTimeBean
                        if (bean != null && bean.tag == "mqttTopic") {
                            // Only entries tagged "mqttTopic" are parsed; msg must be JSON or
                            // JSONObject throws.
                            val message = JSONObject(bean.msg)
                            val deviceId = if (message.has("deviceId")) message.getString("deviceId") else null
                            // An entry goes when its deviceId is absent from the list and appears
                            // in its key; with the list ["A"], a key containing "B" whose message
                            // has deviceId "B" is removed, while deviceId "A" or a message without
                            // deviceId is kept.
                            if (deviceId != null && !target.contains(deviceId) && (entry.key as String).contains(deviceId)) {
                                Logger2.log("clear only bt $deviceId の cache", tag = "DorvitecWebViewFragment")
                                iterator.remove()
                            }
                        }
                    }

                }
            }
            11 -> (target as H5LifecycleObserver).let { observer ->
                val fragment: DevicesH5RealFragment = observer.fragment
                val listeners = MqttMessageCache.fragmentListeners
                synchronized(listeners) {
                    // Only a fragment already in the map is flagged true; unknown fragments are
                    // never added.
                    if (listeners.containsKey(fragment)) {
                        listeners[fragment] = true
                    }
                }
            }
            12 -> {
                UserMetadata.a(target as UserMetadata)
            }
            // Duration type 0 is set before the toast binds to the top activity and shows.
            13 -> {
                (target as TipToast).durationType = 0
                (target as TipToast).bindTopActivity()
                (target as TipToast).show()
            }
            14 -> {
                val lock = (target as CounterLock).lock
                synchronized(lock) {
                    // Under the lock, a shut-down counter is not decremented at all; otherwise the
                    // count drops by one and only a result of 0 or below acts.
                    if (!(target as CounterLock).isShutdown &&
                        --(target as CounterLock).pendingCount <= 0L
                    ) {
                        // From 1 the count reaches 0 and onAllCompleted() runs; from 0 it reaches
                        // -1 and an IllegalStateException is stored in pendingError instead. The
                        // nested lock is the same monitor, so it reenters.
                        if ((target as CounterLock).pendingCount < 0L) {
                            val error = IllegalStateException()
                            synchronized((target as CounterLock).lock) {
                                (target as CounterLock).pendingError = error
                            }
                        } else {
                            (target as CounterLock).onAllCompleted()
                        }
                    }
                }
            }
            15 -> {
                (target as MqttHelperImpl).checkAndReconnect(false)
            }
            16 -> {
                FirebaseInstallations.d(target as FirebaseInstallations)
            }
            17 -> {
                val binding: DarkBlocksSwitchLayoutBinding = (target as BlocksSwitchButton).binding
                // Slides the selection background to the right edge: a 200 px button with an 80 px
                // background gives translationX 120, then the open-state drawable is applied.
                binding.selectBgView.translationX =
                    ((target as BlocksSwitchButton).width - binding.selectBgView.width).toFloat()
                binding.selectBgView.setBackgroundResource(R.drawable.dark_corner_2dp_block_switch_open)
            }
            18 -> with(SwitchButton) { (target as SwitchButton).showOpened() }
            19 -> {
                (target as DorvitecRefreshCoordinatorLayout).let { layout ->
                    TextViewHelper.forEachView(
                        layout,
                        { CallbackDispatcher(layout, 12)(it) }
                    )
                }
            }
            20 -> {
                (target as DorvitecToolBar).let { toolBar ->
                    TextViewHelper.forEachView(
                        toolBar,
                        { CallbackDispatcher(toolBar, 13)(it) }
                    )
                }
            }
            21 -> (target as NewFeatureFragment).let {
                val activity = it.requireActivity()
                val screenSize = AndroidUtils.getScreenSize(activity)
                val height = it.bindingImpl.binding!!.videoView.height
                val width = it.bindingImpl.binding!!.videoView.width
                // Integer height the view would need for the player's aspect ratio, so playerWidth
                // must be nonzero: width 1080 with a 1920 by 1080 player gives 1080 * 1080 / 1920
                // = 607.
                val minHeightByWidth = width * it.playerHeight / it.playerWidth
                val params: ConstraintLayout.LayoutParams =
                    it.bindingImpl.binding!!.videoView.layoutParams as ConstraintLayout.LayoutParams
                val topMargin = params.topMargin
                val bottomMargin = params.bottomMargin
                Log.d(
                    "player",
                    "screen$screenSize playerSize($width*$height minHeightByWidth:$minHeightByWidth) bottomMargin:$bottomMargin topMargin:$topMargin"
                )
                // Equal heights change nothing; otherwise margins absorb the difference and
                // layoutParams is reassigned to apply it.
                if (height > minHeightByWidth) {
                    Log.d("player", "bottomMargin++")
                    // A view 700 px high against 607 moves the 93 px excess into the bottom
                    // margin.
                    params.bottomMargin = bottomMargin + height - minHeightByWidth
                    it.bindingImpl.binding!!.videoView.layoutParams = params
                } else if (height < minHeightByWidth) {
                    // Margins never shrink below 12 dp; topSpace is how much the top margin can
                    // give up.
                    val minMargin = TextViewHelper.dpToPxInt(12)
                    val topSpace = topMargin - minMargin
                    if (topSpace + height >= minHeightByWidth) {
                        Log.d("player", "topMargin--")
                        // The deficit comes from the top margin alone: top 200, height 500, needed
                        // 607 leaves top 93.
                        params.topMargin = topMargin + height - minHeightByWidth
                    } else {
                        val availableHeight = topSpace + bottomMargin - minMargin + height
                        if (availableHeight >= minHeightByWidth) {
                            Log.d("player", "topMargin-ToMax & bottomMargin--")
                            params.topMargin = minMargin
                            // Top margin drops to its minimum and the rest of the deficit comes
                            // out of the bottom margin.
                            params.bottomMargin = bottomMargin + topMargin + height - (minHeightByWidth + minMargin)
                        } else {
                            Log.d(
                                "player",
                                "topMargin-ToMax & bottomMargin-ToMax & widthMargin--"
                            )
                            // When both margins at minimum still fall short, the width is cut to
                            // match availableHeight by aspect ratio and the spare width is split
                            // equally between start and end margins.
                            val fittedWidth =
                                availableHeight * it.playerWidth / it.playerHeight
                            params.topMargin = minMargin
                            params.bottomMargin = minMargin
                            val sideMargin = (width - fittedWidth) / 2
                            params.marginStart = sideMargin
                            params.marginEnd = sideMargin
                        }
                    }
                    it.bindingImpl.binding!!.videoView.layoutParams = params
                }
            }
            22 -> (target as CarouselLayoutManager).requestLayout()
            23 -> (target as AsyncListUtil<*>).refresh()
            24 -> (target as BtInputWifiV2Fragment).let {
                // Retry timeout: marks the fragment disconnected, reports an A2002 "retryTimeOut"
                // API log with the device serial and the localized Wi-Fi message, then disables
                // the config button.
                it.connected = false
                val message = AppContext.getFormattedString(R.string.device_wifi_network)
                val sn = it.sn
                it.reportApiLog(
                    ApiLogPrintBean(
                        "A2002",
                        null,
                        "retryTimeOut",
                        sn
                    ), message, "A2002", true
                )
                it.setConfigButtonState(false)
            }
            25 -> {
                (target as SearchWifiV2Fragment).let { searchWifiV2Fragment ->
                    searchWifiV2Fragment.setSearchState(false)
                }
            }
            26 -> (target as RecipeDetailsAdapter).let {
                val headHolder = it.headHolder
                // With a bound header, SwitchRunnable 23 is queued through View.post on its
                // seventhText view; without one nothing happens.
                if (headHolder != null) {
                    (headHolder.binding as HolderRecipeDetails1headsBinding).seventhText
                        .post(SwitchRunnable(23, headHolder, it))
                }
            }
            27 -> (target as PendingRunnable).let {
                // The stored action runs at most once; clearing it makes later runs no-ops.
                val action = it.action
                if (action != null) {
                    action.run()
                    it.action = null
                }
            }
            else -> (target as ComponentDialog).onBackPressed()
        }
    }
}
