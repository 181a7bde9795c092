/*
 * Runs the app-update check and dialog, and its companion holds the state and progress reporting
 * shared with ApkDownloader. onCreate first observes the view model's checkUpdateLiveData and then
 * starts a check. The check runs in the view model's scope and posts loading, then success or
 * error, to that same LiveData. showUpdateDialog presents a task in a child dialog. Progress
 * reports go through permissionRequester, so the fragment must still be attached when
 * ApkDownloader calls updateProgress.
 */
package app.update

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.analytics.util.AppUtils
import app.core2.DebugFlags
import app.ui.callbacks.DeferredFactory
import app.ui.callbacks.ObserverDispatcher
import app.ui.callbacks.SwitchingAction
import app.ui.listeners.LambdaDispatcher
import app.util2.DummyMediaDrm
import api.AppApi
import app.toast.ToastManager
import com.dorvitec.api.bean.ApiCheckUpdateBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import com.dorvitec.ui.module.app_update.AppUpdateViewModel
import com.dorvitec.ui.module.app_update.CheckAppUpdateDialog
import app.notification.IntPool
import livedata.LiveDataUtils
import kotlinx.coroutines.launch
import app.util.LazyUtils
import delegates.ViewModelDelegate

class AppUpdateFragment : Fragment() {

    companion object {

        val factory = DummyMediaDrm(26)

        lateinit var TAG: String

        /**
         * Written by ApkDownloader around each download; read by requestUpdateCheck, which skips
         * the general check while it is true.
         */
        var downloading: Boolean = false

        /**
         * Builds a fresh IntPool and LambdaDispatcher on every call, carrying the totals in a
         * NotificationListState. It then launches the requester with the pool's permission as key,
         * so the dispatcher receives the launch result.
         */
        fun updateProgress(
            owner: AppUpdateFragment,
            total: Long,
            curr: Long,
            indeterminate: Boolean
        ) {
            val context = owner.requireContext()
            val pool = IntPool(context)
            val requester = owner.permissionRequester
            val dispatcher = LambdaDispatcher(
                NotificationListState(pool, total, curr, indeterminate),
                11
            )
            val key = pool.permission as String
            requester.launch(key) { dispatcher(it) }
        }

        /**
         * Runs when the companion is first initialized, so TAG is assigned before any read;
         * reading the lateinit earlier would throw.
         */
        init {
            val fragmentClass = AppUpdateFragment::class.java
            TAG = fragmentClass.name
        }
    }

    /**
     * Registered as a property initializer, so it exists during construction, before onCreate and
     * before any progress report.
     */
    private val permissionRequester = AppUtils.registerFragmentResult(this)

    /**
     * Each string delegate is keyed by its name and defaults to an empty string, so an unset
     * deviceId is blank.
     */
    private val deviceIdDelegate = LazyUtils.stringDelegate("", "deviceId")

    val deviceId: String by deviceIdDelegate

    private val logoPicDelegate = LazyUtils.stringDelegate("", "logoPic")

    private val logoPic: String by logoPicDelegate

    private val noUpdateToastDelegate = LazyUtils.stringDelegate("", "noUpdateToast")

    val noUpdateToast: String by noUpdateToastDelegate

    private val viewModelDelegate = DeferredFactory(this, 0x5)
        .let { ViewModelDelegate(AppUpdateViewModel::class.java, it) }

    val appUpdateViewModel: AppUpdateViewModel by viewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is attached before the check starts, so it receives the loading and result
        // posts.
        val dispatcher = ObserverDispatcher(this, 1)
        appUpdateViewModel.checkUpdateLiveData.observe(this, dispatcher)
        val deviceId = this.deviceId
        requestUpdateCheck(deviceId)
    }

    fun requestUpdateCheck(deviceId: String?) {
        // A blank id such as "" or "  " selects the general checkOtaVersion, but not while a
        // download is running. A non-blank id selects checkDeviceOta whatever the download flag
        // says.
        if (deviceId == null || deviceId.isBlank()) {
            if (!downloading) {
                val v = appUpdateViewModel
                val liveData = v.checkUpdateLiveData
                // A request made while one is still loading is dropped, not queued.
                if (!LiveDataUtils.isLoading(liveData)) {
                    v.viewModelScope.launch {
                        LiveDataUtils.postLoading(liveData)
                        try {
                            val asDto = AppApi.checkOtaVersion()
                            LiveDataUtils.postSuccess(liveData, asDto)
                        } catch (t: Throwable) {
                            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) t.printStackTrace()
                            val message = t.message
                            // Cancellation messages and token-expiry errors get no toast. The
                            // error state is still posted in every case.
                            if ((message == null || !message.contains("Job was cancelled"))
                                && t !is DorvitecTokenExpiredException
                            ) {
                                ToastManager.showToastFromText(t.message)
                            }
                            LiveDataUtils.postError(liveData, t.message, null, 6)
                        }
                    }
                }
            }
        } else {
            val v = appUpdateViewModel
            val liveData = v.checkUpdateLiveData
            if (!LiveDataUtils.isLoading(liveData)) {
                v.viewModelScope.launch {
                    LiveDataUtils.postLoading(liveData)
                    try {
                        val asDto = AppApi.checkDeviceOta(deviceId)
                        LiveDataUtils.postSuccess(liveData, asDto)
                    } catch (t: Throwable) {
                        if (DebugFlags.isDebug || DebugFlags.isLogEnabled) t.printStackTrace()
                        val message = t.message
                        if ((message == null || !message.contains("Job was cancelled"))
                            && t !is DorvitecTokenExpiredException
                        ) {
                            ToastManager.showToastFromText(t.message)
                        }
                        LiveDataUtils.postError(liveData, t.message, null, 6)
                    }
                }
            }
        }
    }

    /**
     * forceUpd and the task go unchanged to CheckAppUpdateDialog, along with the stored logoPic
     * and a SwitchingAction bound to this fragment and task. The dialog is shown with an empty tag
     * on the child fragment manager.
     */
    fun showUpdateDialog(
        forceUpd: Boolean,
        tasksDTO: ApiCheckUpdateBean.TasksDTO
    ) {
        val logo = logoPic
        val switchingAction = SwitchingAction(2, this, tasksDTO)
        val dialog =
            CheckAppUpdateDialog(forceUpd, tasksDTO, logo, switchingAction)
        dialog.show(childFragmentManager, "")
    }

}
