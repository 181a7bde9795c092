/*
 * Implements one function object whose integer kind, fixed at construction, picks one of many
 * unrelated actions to run on its stored target and its single argument. The branches toggle
 * debug, environment or proxy settings and end the process, open pages, and forward dialog,
 * permission and activity results. Others flip a version label on repeated taps, test membership,
 * set up image request options and fill kotlinx.serialization descriptors. The dispatcher holds no
 * mutable state of its own: each branch reads only target, p1 and global managers. A caller must
 * pair each kind with a target and argument of the types that branch casts to, because a mismatch
 * throws ClassCastException only when invoked.
 */
package app.ui.listeners

import com.dorvitec.dorvitec.R
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import app.about.OfflineDirectoryManager
import app.core.ActivityTracker
import app.core2.AppContext
import app.core2.DebugFlags
import app.norribex.NorriBexManager
import app.h5.H5Loader
import app.h5.LoadHomePageTask
import app.toast.ToastManager
import app.ui.callbacks.PermissionResultHandler
import app.ui.callbacks.processKiller
import app.ui.callbacks.SelectListFragment
import app.ui.callbacks.SwitchingAction
import ui.material.DecoderHelper
import app.mqtt2.MqttDeviceManager
import app.mqtt2.SessionManager2
import coroutine.ScopeLauncher
import h5.cache.DirectoryManager
import h5.cache.VersionInfo
import bluetooth.pair.ApiDictHelper
import app.analytics.util.AppUtils
import ui.FragmentUtils
import app.media.MediaCodecFactory
import com.bumptech.glide.request.RequestOptions
import account.AccountSettingsFragment
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkImageDialogV2
import com.dorvitec.module.imageprocessor.module.UriWrap
import com.dorvitec.dorvitec.databinding.FragmentEnvCustomBinding
import com.dorvitec.dorvitec.databinding.FragmentSetProxyBinding
import com.dorvitec.dorvitec.databinding.HolderAboutVersionInfoBinding
import com.dorvitec.ui.common.fragment.DevicesH5UrlDebugFragment
import com.dorvitec.ui.common.fragment.EnvCustomFragment
import com.dorvitec.ui.common.fragment.SetProxyFragment
import com.dorvitec.ui.module.about.AboutVersionInfoHolder
import com.dorvitec.ui.module.account.CurrentPasswordFragment
import com.dorvitec.ui.module.account.DeleteAccountFragment
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import com.dorvitec.ui.module.help.FeedbackSelectPicFragment
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.system.exitProcess
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.coroutines.launch
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.modules.SerializersModuleCollector
import org.json.JSONObject

/**
 * Single callback that runs the handler selected by [kind] against [target].
 */
class LambdaDispatcher(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * What p1 means depends on kind. Branches return Unit unless they compute a value such as a
     * Boolean, String, RequestOptions or match group.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0 renders a KTypeProjection through its own toString, for example "out
            // kotlin.String".
            0 -> (p1 as KTypeProjection).toString()
            1 -> {
                val fragment = target as DevicesH5UrlDebugFragment
                // The debugToggled guard lets each fragment instance flip the stored flag only
                // once, so repeated taps before processKiller runs cannot flip it back.
                if (!fragment.debugToggled) {
                    fragment.debugToggled = true
                    // The stored flag is read with false passed alongside the key and its negation
                    // is written back.
                    AppUtils.saveValue(
                        !(AppUtils.getStoredValue(false, "isDevicesH5CtrlDebug") as Boolean),
                        "isDevicesH5CtrlDebug"
                    )
                    // processKiller is launched on the fragment's lifecycle scope only after the
                    // new value has been saved.
                    ScopeLauncher.launch(fragment.lifecycleScope) { processKiller() }
                }
                Unit
            }
            2 -> {
                val enabled = p1 as Boolean
                val fragment = target as EnvCustomFragment
                // With an empty input the switch is set back to true, a toast is shown, and the
                // branch returns before anything is saved or the process ends.
                if ((fragment.bindingImpl.binding as FragmentEnvCustomBinding).editText.text.toString().length == 0) {
                    (fragment.bindingImpl.binding as FragmentEnvCustomBinding).switchButton.setValue(true)
                    ToastManager.showToastFromText("\u6ca1\u6709input.")
                    return Unit
                }
                // The saved value is the inverse of the switch state that p1 reports.
                AppUtils.saveValue(!enabled, "env_custom_base_url_enabled")
                AppContext.instance().onBeforeExit()
                android.os.Process.killProcess(android.os.Process.myPid())
                // exitProcess runs after killProcess, so this branch never returns normally.
                exitProcess(-1)
            }
            3 -> {
                val regions = SessionManager2.getUserSettings()
                // A page opens only when both the user settings and the nested help, region, url
                // value are non-null; otherwise nothing happens.
                if (regions != null) {
                    val url = ApiDictHelper.getNestedDictValue("help", "region", "url", regions)
                    if (url != null) {
                        val context = (target as SelectListFragment).requireContext()
                        MediaCodecFactory.openH5Event(60, context, url, null)
                    }
                }
                Unit
            }
            4 -> {
                val dialog = p1 as StronglyBottomDarkImageDialogV2
                (target as SwitchingAction).invoke()
                dialog.dismiss()
                Unit
            }
            5 -> {
                val fragment = target as SetProxyFragment
                val host = (fragment.bindingImpl.binding as FragmentSetProxyBinding).inputEmail.editText.text.toString()
                // The host is stored exactly as typed, even when empty.
                SetProxyFragment.proxyAddress = host
                var port: Int? = null
                try {
                    // A port that is empty, not numeric or outside Int range throws here, and the
                    // throw is caught. The trace is printed only in debug or log mode, and the
                    // port falls back to 0.
                    port = (fragment.bindingImpl.binding as FragmentSetProxyBinding).inputEmailAlt.editText.text.toString().toInt()
                } catch (e: Throwable) {
                    if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
                        e.printStackTrace()
                    }
                }
                SetProxyFragment.proxyPort = port ?: 0
                // Every tracked activity is finished before the process exits, so the new proxy
                // values apply only after a restart.
                for (activity in ActivityTracker.activities) {
                    (activity as Activity).finish()
                }
                exitProcess(-1)
            }
            // Kinds 6 to 8 test membership of p1 in an array, collection or list by equality and
            // return a Boolean.
            6 -> (target as Array<Any?>).contains(p1)
            7 -> (target as Collection<*>).contains(p1)
            8 -> (target as List<*>).contains(p1)
            // A group that took no part in the match yields null.
            9 -> (target as MatchGroupCollection)[p1 as Int]
            10 -> {
                val result = p1 as ActivityResult
                (target as PermissionResultHandler).invoke(result)
                Unit
            }
            11 -> {
                // The action runs only when p1 is true, and its return value is dropped.
                if (p1 as Boolean) {
                    @Suppress("UNCHECKED_CAST")
                    val action = target as () -> Any?
                    action.invoke()
                }
                Unit
            }
            12 -> {
                val holder = target as AboutVersionInfoHolder
                // Every third tap toggles between the app version and the offline H5 package version
                if (holder.clickCount++ % 3 == 2) {
                    if (holder.showingAppVersion) {
                        holder.showingAppVersion = false
                        val binding = holder.requireBinding() as HolderAboutVersionInfoBinding
                        // A new directory manager over H5Loader.h5Dir is built and refreshed on
                        // each toggle to the package version.
                        val directoryManager: DirectoryManager =
                            OfflineDirectoryManager(H5Loader.h5Dir, VersionInfo(0, "", null), 0)
                        val url = H5Loader.loadedUrl
                        val versionText: String
                        if (url != null) {
                            // The 11 characters skipped are "/devicesH5/", so
                            // ".../devicesH5/abc/index.html" yields the folder segment "abc".
                            val afterPrefix = url.substring(url.indexOf("/devicesH5/") + 11)
                            val deviceDir = afterPrefix.substring(0, afterPrefix.indexOf("/"))
                            directoryManager.refreshDirectories()
                            var deviceFolder: File? = null
                            // The match is on a substring of the absolute path, and the first
                            // directory that matches wins.
                            for (folder in directoryManager.dirList) {
                                val dir = folder as File
                                if (dir.absolutePath.contains(deviceDir)) {
                                    deviceFolder = dir
                                    break
                                }
                            }
                            // The label shows "--" when no folder or no zip file is found, and "-"
                            // when no URL has been loaded.
                            var packageVersion = "--"
                            val files = deviceFolder?.listFiles()
                            if (files != null) {
                                for (file in files) {
                                    if (file.name.endsWith(".zip")) {
                                        // The first zip name found is used, for example
                                        // "brandco-web-device.1.2.3.zip" becomes "1.2.3".
                                        packageVersion = file.name.replace(".zip", "").replace("brandco-web-device.", "")
                                        break
                                    }
                                }
                            }
                            versionText = packageVersion
                        } else {
                            versionText = "-"
                        }
                        binding.versionText.text = versionText
                    } else {
                        // Toggling back restores the text from getVersionText.
                        holder.showingAppVersion = true
                        (holder.requireBinding() as HolderAboutVersionInfoBinding).versionText.text =
                            AboutVersionInfoHolder.getVersionText()
                    }
                }
                Unit
            }
            13 -> {
                val context = (target as AccountSettingsFragment).requireContext()
                // Kinds 13 and 14 open CurrentPasswordFragment with different numeric arguments, 2
                // here and 1 below.
                CurrentPasswordFragment.start(context, 2)
                Unit
            }
            14 -> {
                val fragment = target as DeleteAccountFragment
                if (DeleteAccountFragment.hasEmailAndPassword()) {
                    CurrentPasswordFragment.start(fragment.requireContext(), 1)
                } else {
                    // Without an email and password the deletion request is sent directly with an
                    // empty string.
                    fragment.verifyEmailViewModel.deleteAccount("")
                }
                Unit
            }
            15 -> {
                val request = p1 as RequestOptions
                val drawable = target as ColorDrawable
                // The same drawable serves as both placeholder and error image, and the resulting
                // options are returned to the caller.
                val options = request.placeholder(drawable).error(drawable)
                options as RequestOptions
            }
            16 -> {
                Log.d("BaseTextInputLayout", "on InputChange Email")
                (target as DecoderHelper).refreshFocusState(true)
                Unit
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val ref = target as Ref.ObjectRef<ByteArray>
                // The ref's element is overwritten with p1, so bytes produced inside a callback
                // can be read by the enclosing code afterwards.
                ref.element = p1 as ByteArray
                Unit
            }
            18 -> {
                val probe = p1 as JSONObject
                val deviceId = target as String?
                val notes = MqttDeviceManager.probeNotes(deviceId!!, probe.optString("probeColor"), false)
                if (notes.length > 0) {
                    // The probe JSONObject is changed in place, and notes are added only when they
                    // are non-empty.
                    probe.put("probeNotes", notes)
                }
                Unit
            }
            19 -> {
                val fragment = target as DevicesH5RealFragment
                val url = p1 as String?
                if (url != null) {
                    Log.d("DorvitecWebViewFragment", "initEarly H5 Load: " + url)
                    // The lock covers only scheduling the launch, since launch returns before
                    // LoadHomePageTask runs; a null URL does nothing.
                    synchronized(fragment) {
                        fragment.lifecycleScope.launch(block = LoadHomePageTask(fragment, null))
                    }
                }
                Unit
            }
            20 -> {
                val result = p1 as ActivityResult
                // The toast is shown only when resultCode equals -1.
                if (result.resultCode == -1) {
                    ToastManager.showFragmentToastFromResource(target as Fragment, R.string.give_feedback_success)
                }
                Unit
            }
            21 -> {
                val uriWrap = p1 as UriWrap
                (target as FeedbackSelectPicFragment).addImage(uriWrap)
                Unit
            }
            // Kinds 22, 23, 26 and 28 copy a serializer's descriptor into a builder; kinds 25 and
            // 27 format one element.
            22 -> copyDescriptor(target as ContextualSerializer<*>, p1 as ClassSerialDescriptorBuilder)
            23 -> copyDescriptor(target as PolymorphicSerializer<*>, p1 as ClassSerialDescriptorBuilder)
            24 -> {
                val view = p1 as View
                val manager = target as NorriBexManager
                val current = NorriBexManager.instance
                // The alert key comes from the shared NorriBexManager instance, not the target,
                // and is taken only when that instance has content.
                val alertKey: String? = if (current.content != null) current.deviceType else null
                val title = manager.content?.title
                // The label is the target's title when it is non-empty, and its description
                // otherwise.
                val label: String? = if (!title.isNullOrEmpty()) {
                    manager.content?.title
                } else {
                    manager.content?.desc
                }
                // A manual dismissal is reported only for keys starting with "WT" and containing
                // "-alert", and a null alertTime is sent as 0. The toast is hidden in every case.
                if (alertKey != null && label != null && alertKey.startsWith("WT") && alertKey.contains("-alert")) {
                    NorriBexManager.reportToastDisappear(alertKey, label, manager.alertTime ?: 0L, "manual")
                }
                manager.hideToast(FragmentUtils.findActivity(view))
                Unit
            }
            25 -> elementText(target as SerialDescriptor, p1 as Int)
            26 -> copyDescriptor(target as KSerializer<*>, p1 as ClassSerialDescriptorBuilder)
            27 -> elementText(target as SerialDescriptor, p1 as Int)
            28 -> copyDescriptor(target as KSerializer<*>, p1 as ClassSerialDescriptorBuilder)
            else -> target as KSerializer<*> // the contextual provider ignores the type arguments (p1)
        }
    }

    /** Gives [builder] the elements and annotations of the descriptor [serializer] publishes. */
    private fun copyDescriptor(serializer: KSerializer<*>, builder: ClassSerialDescriptorBuilder) {
        // Elements are added in the descriptor's own index order, so the builder's indices match
        // the source.
        val descriptor = serializer.descriptor
        for (i in 0 until descriptor.elementsCount) {
            builder.element(descriptor.getElementName(i), descriptor.getElementDescriptor(i))
        }
        // The builder's annotations are replaced with the descriptor's, not merged with them.
        builder.annotations = descriptor.annotations
    }

    /** One element as a descriptor's toString lists it: "name: serialName". */
    private fun elementText(descriptor: SerialDescriptor, index: Int): String =
        descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
}
