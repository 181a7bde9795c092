/*
 * Runs one of several zero-argument actions chosen by caseIndex, casting captured to that case's
 * receiver and payload to its argument. Most cases act for their side effects and return Unit.
 * Cases 3 to 5 return a serializer descriptor, case 6 returns a computed width, and the fallback
 * case returns a new ExoPlayer. If a cast does not match the stored values, the call throws
 * ClassCastException. Any index other than 0 to 7 goes to the player case.
 */
package app.ui.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.dorvitec.api.bean.ApiCheckUpdateBean
import com.dorvitec.module.base.R
import com.dorvitec.module.base.dorvitec.view.SwitchButton
import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import app.util.AppUtils
import delegates.DelegateFactory
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import livedata.LiveDataUtils
import app.player.exo.ExoPlayerModel
import region.CountryRules
import app.navigation.ActivityNavigator
import ui.FragmentUtils
import app.core2.DebugFlags
import app.settings.SettingsFragment
import app.update.ApkDownloader
import app.update.AppUpdateFragment
import app.update.DeviceUpdateTask
import app.support.TextViewHelper
import app.notification.Callback

class SwitchingAction(
    val caseIndex: Int,
    val captured: Any?,
    val payload: Any?
) : Function0<Any?> {

    /**
     * Stores the serializer as captured and the name as payload, so cases 3 to 5 read the
     * descriptor from captured; none of those cases reads the name.
     */
    constructor(name: String, serializer: KSerializer<*>, caseIndex: Int) : this(caseIndex, serializer, name)

    override fun invoke(): Any? {
        val p = payload
        val c = captured
        return when (caseIndex) {
            0 -> {
                val ctx = c as SelectListFragment
                // Loading is shown before the launch, and the payload string becomes the
                // SwitchRegionTask argument.
                ctx.showLoading()
                AppUtils.launchMainImmediate(
                    ctx.lifecycleScope,
                    SwitchRegionTask(ctx, p as String)
                )
                Unit
            }
            1 -> {
                val ctx = c as DorvitecWebViewExFragment
                val launcher = ctx.permissionRequester
                val appContext = ctx.requireContext()
                val handler = PermissionResultHandler(ctx, p as Callback, 1)
                // Opens the system app-details screen for this app's own package; the result goes
                // to a ResultForwarder wrapping a PermissionResultHandler built from the fragment
                // and the payload Callback.
                launcher.launch(
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                        setData(Uri.fromParts("package", appContext.packageName, null))
                    },
                    ResultForwarder(handler, 10)
                )
                Unit
            }
            2 -> {
                val ctx = c as AppUpdateFragment
                val textModel = ctx.deviceId
                val tasksDTO = p as ApiCheckUpdateBean.TasksDTO
                // A blank deviceId selects the app's own update: the APK at fileUrl is downloaded
                // when fileUrl is non-blank, and jumpUrl is opened otherwise. A non-blank deviceId
                // starts a device update instead.
                if (textModel.isBlank()) {
                    val filePath = tasksDTO.fileUrl
                    if (filePath != null && !filePath.isBlank()) {
                        TextViewHelper.appScope().launch { ctx.ApkDownloader(ctx, filePath) }
                    } else {
                        val activity = FragmentUtils.hostActivity(ctx)
                        val jumpUrl: String = tasksDTO.jumpUrl
                        // If parsing or starting the view intent throws, the error is swallowed
                        // and printed only when a debug or logging flag is set.
                        try {
                            val uri = Uri.parse(jumpUrl)
                            val intent = Intent("android.intent.action.VIEW", uri)
                            intent.addFlags(268435456)
                            ActivityNavigator.startActivity(activity, intent)
                        } catch (e: Throwable) {
                            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    val viewModel = ctx.appUpdateViewModel
                    val deviceId = ctx.deviceId
                    val isLoading = viewModel.loadingState.value
                    // No DeviceUpdateTask starts while the loading state reports busy, so repeated
                    // taps do not stack updates.
                    if (!LiveDataUtils.isBusy(isLoading)) {
                        viewModel.viewModelScope.launch(
                            EmptyCoroutineContext,
                            CoroutineStart.DEFAULT
                        ) { DeviceUpdateTask(isLoading, deviceId, tasksDTO).run() }
                    }
                }
                Unit
            }
            // Cases 3 to 5 behave the same: each returns the descriptor of the serializer held in
            // captured.
            3 -> (c as KSerializer<*>).descriptor
            4 -> (c as KSerializer<*>).descriptor
            5 -> (c as KSerializer<*>).descriptor
            6 -> {
                // Returns a float: button width minus the padding dimension on both sides minus
                // the selected background's width. For width 200, padding 8 and background 90 that
                // is 200 - 16 - 90 = 94.
                val button = c as SwitchButton
                val context = p as Context
                button.width -
                    context.resources.getDimension(R.dimen.switch_btn_padding) * 2 -
                    button.binding.selectBgView.width
            }
            7 -> {
                val ctx = c as SettingsFragment
                val ctx1 = p as String
                val ctx2 = ctx.getString(R.string.region)
                // The region item's shown value is updated first; then the region rules reload and
                // the activity restarts with its own intent.
                ctx.updateItemValue(ctx2, ctx1)

                CountryRules.reload()
                val activity = ctx.requireActivity()
                ActivityNavigator.restart(activity, activity.intent)
                Unit
            }
            else -> {
                // Builds a player whose media sources come from a DelegateFactory and registers
                // the model as its listener. sourceType is copied into repeatMode only when it is
                // non-null, so the player keeps its default otherwise.
                val ctx = c as ExoPlayerModel
                val ctx1 = p as Context
                val builder = ExoPlayer.Builder(ctx1)
                val mediaSourceFactory = DefaultMediaSourceFactory(DelegateFactory(ctx1, 2))
                builder.setMediaSourceFactory(mediaSourceFactory)
                val build = builder.build()
                build.addListener(ctx)
                val repeatMode = ctx.sourceType
                if (repeatMode != null) {
                    build.repeatMode = repeatMode
                }
                build
            }
        }
    }
}
