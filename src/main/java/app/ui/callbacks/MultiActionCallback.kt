/*
 * Implements many unrelated callbacks in one function type, chosen by the mode fixed at
 * construction: settings writes, serializer lookup, view styling, back navigation, BLE device
 * cleanup and scanning, and a policy-update prompt. Each branch casts its argument to the type its
 * mode expects, so a non-null argument of the wrong type throws ClassCastException. Most modes
 * return Unit; the serializer modes return a serializer or null, and the validation and null-check
 * modes return their result. The device modes share state in SelsariaDeviceManager: its MAC-keyed
 * device map, its MQTT device list and its periodic scan.
 */
package app.ui.callbacks

import com.dorvitec.dorvitec.R
import android.text.Editable
import android.view.View
import android.widget.TextView
import bottomsheet.BaseActivity
import app.analytics.util.AppUtils
import app.selsaria.SelsariaDeviceManager
import log.Logger2
import app.core.ActivityTracker
import app.core.Resource
import app.core2.AppContext
import app.core2.DebugFlags
import app.debug.DebugLogger
import app.delegate.MultiTypeDelegate
import app.dialog.DialogHost
import app.ui.SelsariaConnector
import app.logging.LogConfig
import app.media.MediaCodecFactory
import app.media2.MediaHelper
import app.model.ResultWrapper
import app.mqtt2.AppSettings
import app.mqtt2.NotificationListState
import app.mqtt2.SessionManager2
import app.livedata.DataWrap
import okhttp3.Request.Builder as RequestBuilder
import app.request.RequestState
import androidx.activity.result.ActivityResult
import app.serializers.CollectionWrapper.WrapperSerializer
import app.support.TextViewHelper
import app.text.TextJoiner
import app.ui.dispatch.CallbackDispatcher
import app.ui.style.TextViewStyler
import app.util2.DummyMediaDrm
import app.util.InputValidator
import bluetooth.pair.ApiDictHelper
import com.dorvitec.api.bean.ApiLoginInfoBean
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.base.databinding.ModuleBaseViewBaseUiErrorBinding
import com.dorvitec.ui.module.account.DeleteAccountFragment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlin.reflect.KClass

/**
 * mode selects the branch of invoke; values 0 through 28 have their own branches, and any other
 * value, such as 29, runs the policy-version check.
 */
class MultiActionCallback(val mode: Int) : (Any?) -> Any? {
    /**
     * Builds the policy-version callback: mode 29 reaches the else branch of invoke.
     */
    constructor(delayedEval: MultiTypeDelegate) : this(29)
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val dialog = p1 as DialogHost
                val window = dialog.getWindow()
                // Nothing happens when the dialog has no window yet; otherwise the window and its
                // decor view go to SelsariaConnector.setupWindow.
                if (window != null) {
                    Logger2.log("hide ime before dismiss")
                    val decorView = window.decorView
                    SelsariaConnector.setupWindow(window, decorView)
                }
                return Unit
            }
            1 -> {
                // toString on a null Editable yields the text "null", which is then saved as the
                // custom base URL.
                val url = (p1 as Editable?).toString()
                AppUtils.saveValue(url, "env_custom_base_url")
                return Unit
            }
            2 -> {
                val isUs = p1 as Boolean
                // Saves the US-region flag for the custom base URL under its own key, next to the
                // URL saved by mode 1.
                AppUtils.saveValue(isUs, "env_custom_base_url_region_us")
                return Unit
            }
            3 -> {
                val argSerializers = p1 as List<*>
                // Wraps the serializer of the first type argument; an empty list makes first()
                // throw NoSuchElementException.
                return WrapperSerializer(argSerializers.first() as KSerializer<*>)
            }
            4 -> {
                val stateView = p1 as RequestState
                return Unit
            }
            5 -> {
                val list = p1 as RequestBuilder
                return Unit
            }
            6 -> {
                val previousSize = p1 as RequestState
                return Unit
            }
            7 -> {
                val index = p1 as RequestState
                return Unit
            }
            8 -> {
                val count = p1 as RequestState
                return Unit
            }
            9 -> {
                val wrapper = p1 as ResultWrapper
                return Unit
            }
            10 -> {
                val version = p1 as View
                val context = version.context
                // Opens DeleteAccountFragment through DummyMediaDrm.startFragmentActivity, using
                // the clicked view's context.
                DummyMediaDrm.startFragmentActivity(context, DeleteAccountFragment::class.java)
                return Unit
            }
            11 -> {
                val input = p1 as String
                return InputValidator.validatePassword(input)
            }
            12 -> {
                val clicked = p1 as Boolean
                return Unit
            }
            13 -> {
                val response = p1 as DataWrap<*>?
                val loginInfo = response?.data as ApiLoginInfoBean?
                val newToken = loginInfo?.token
                // A response with no login info, no token or an empty token counts as logged out:
                // every known device is closed, then the map is emptied.
                if (newToken == null || newToken.length == 0) {
                    val cb = SelsariaDeviceManager.devicesByMac
                    for ((macAddress, device) in cb) {
                        device.close(null)
                    }
                    // Clearing comes after the loop, so each device is closed before the map drops
                    // it and the map is not changed while it is being iterated.
                    cb.clear()
                    Logger2.log("deviceListtChanged: clearrDevice", "SelsariaDevice_sControl")
                }
                return Unit
            }
            14 -> {
                val isForeground = p1 as Boolean
                val manager = SelsariaDeviceManager
                // In the foreground, periodic scanning stops; in the background it starts only
                // while canConnectMoreDevices allows another device, and is otherwise left as it
                // was.
                if (isForeground) {
                    manager.stopPeriodScan()
                } else if (manager.canConnectMoreDevices()) {
                    Logger2.log("startLoopScan:: from AppBackgroundRun", "SelsariaDevice_sControl")
                    manager.startPeriodScan()
                }
                return Unit
            }
            15 -> {
                val response = p1 as Resource<*>
                val list = response.data as List<*>?
                Logger2.log("MqttConst.deviceListData:: ${list?.size}", "SelsariaDevice_sControl")
                val manager = SelsariaDeviceManager
                // A null list leaves the stored JSON unchanged, yet the pruning below still runs
                // against the current mqttDeviceList.
                if (list != null) {
                    val json = Logger2.toJson(list)
                    manager.mqttDeviceListJson = json
                }
                val invalidDeviceIds = ArrayList<Any?>()
                val iterator = SelsariaDeviceManager.devicesByMac.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val device = entry.value
                    val deviceData = device.mqttDeviceInfo
                    val deviceId = deviceData?.deviceId ?: ""
                    // A device without MQTT info is looked up with the empty id.
                    val bean = SelsariaDeviceManager.findBeanByDeviceId(deviceId, manager.mqttDeviceList)
                    // Example: a device whose bean has bindStatus "unbind", or which has no bean
                    // at all, is marked for removal; only "bind" keeps it.
                    val shouldRemove = bean == null || bean.bindStatus != "bind"
                    if (shouldRemove) {
                        invalidDeviceIds.add(entry.key)
                    }
                }
                // Keys are removed only after the iteration ends, so removeDeviceById never runs
                // while the iterator over devicesByMac is live.
                for (macAddress in invalidDeviceIds) {
                    val id = macAddress as String
                    manager.removeDeviceById(id)
                }
                // After pruning, scanning runs only while more devices can still connect;
                // otherwise it is stopped.
                if (manager.canConnectMoreDevices()) {
                    Logger2.log("startLoopScan:: from Mqtt", "SelsariaDevice_sControl")
                    manager.startPeriodScan()
                } else {
                    manager.stopPeriodScan()
                }
                return Unit
            }
            16 -> {
                val response = p1 as Resource<*>
                val success = response.data as Boolean?
                if (success != null) {
                    AppContext.handler.removeCallbacks(SelsariaDeviceManager.deviceHelper)
                    AppContext.handler.postDelayed(SelsariaDeviceManager.deviceHelper, 300L)
                }
                return Unit
            }
            17 -> {
                val text = p1 as String
                return true
            }
            18 -> {
                val tip = p1 as ModuleBaseViewBaseUiErrorBinding
                return Unit
            }
            19 -> {
                val cls = p1 as KClass<*>
                // Returns the class's serializer if one exists; an interface without one gets a
                // PolymorphicSerializer, and any other class yields null.
                return cls.serializerOrNull() ?: if (cls.java.isInterface) PolymorphicSerializer(cls) else null
            }
            20 -> {
                val cls = p1 as KClass<*>
                // Same lookup as mode 19, but a found serializer is made nullable; a null result
                // still comes back as null.
                return (cls.serializerOrNull() ?: if (cls.java.isInterface) PolymorphicSerializer(cls) else null)?.nullable
            }
            21 -> {
                val prefix = p1 as ClassSerialDescriptorBuilder
                return Unit // the default, empty builder action
            }
            22 -> {
                val prefix = p1 as ClassSerialDescriptorBuilder
                return Unit // the default, empty builder action
            }
            23 -> {
                val container = p1 as View
                // Only TextView instances get fake bold and the font from
                // MediaHelper.cachedValueA; other views are left unchanged.
                if (container is TextView) {
                    container.paint.isFakeBoldText = true
                    TextViewStyler.setTextViewFont(container, MediaHelper.cachedValueA)
                }
                return Unit
            }
            24 -> {
                val factory = p1 as View
                // Back is dispatched only when the view's context is a BaseActivity; otherwise
                // nothing happens.
                val activity = factory.context as? BaseActivity
                activity?.onBackPressedDispatcher?.onBackPressed()
                return Unit
            }
            25 -> {
                val container = p1 as View
                // Same back dispatch as mode 24.
                val activity = container.context as? BaseActivity
                activity?.onBackPressedDispatcher?.onBackPressed()
                return Unit
            }
            26 -> {
                val result = p1 as ActivityResult
                return Unit
            }
            27 -> {
                val view = p1 as View?
                val hasView = view != null
                // Returns true when no view is given and false otherwise.
                return !hasView
            }
            28 -> {
                val view = p1 as View?
                val hasView = view != null
                // Same null test as mode 27.
                return !hasView
            }
            else -> {
                // Once online, ask the user to accept policies whose dictionary version is newer than the saved one
                val status = p1 as Int?
                if (status != null && status == NotificationListState.ONLINE.code) {
                    // Only the most recent tracked activity is used, and only if it is a
                    // FragmentContainerActivity, since its fragment manager hosts the dialog.
                    val lastActivity = ActivityTracker.activities.lastOrNull()
                    val fragmentActivity = lastActivity as? FragmentContainerActivity
                    if (fragmentActivity != null) {
                        val token = SessionManager2.getToken()
                        // No prompt is shown without a non-empty session token.
                        if (token != null && token.length != 0) {
                            val savedPrivacyVersion = AppSettings.privacyVersion
                            val savedAgreeVersion = AppSettings.userAgreementVersion
                            // A missing key defaults to version 1.0, and a value that toFloat
                            // cannot parse throws and is also treated as 1.0.
                            val dictAgreeVersion = try {
                                val userSettings = SessionManager2.getUserSettings()
                                ApiDictHelper.getNestedDictValue("user_agreement", "version", null, userSettings)?.toFloat() ?: 1.0F
                            } catch (e: Exception) {
                                1.0F
                            }
                            val dictPrivacyVersion = try {
                                val userSettings2 = SessionManager2.getUserSettings()
                                ApiDictHelper.getNestedDictValue("pravicy_policy", "version", null, userSettings2)?.toFloat() ?: 1.0F
                            } catch (e: Exception) {
                                1.0F
                            }
                            val message = "delay work savedPrivacyVersion$savedPrivacyVersion savedAgreeVersion$savedAgreeVersion dictPrivacyVersion$dictPrivacyVersion dictAgreeVersion$dictAgreeVersion "
                            // The version summary is printed only when DebugFlags.isDebug or
                            // isLogEnabled is set.
                            if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
                                val thread = Thread.currentThread()
                                DebugLogger.print("$message ($thread)")
                            }
                            if (LogConfig.isDebugEnabled()) {
                                val logMsg = "delay work savedPrivacyVersion$savedPrivacyVersion savedAgreeVersion$savedAgreeVersion dictPrivacyVersion$dictPrivacyVersion dictAgreeVersion$dictAgreeVersion "
                                TextJoiner.join(logMsg, " (", Thread.currentThread(), ")")
                            }
                            // Versions are floats compared per document; a saved version equal to
                            // or newer than the dictionary one needs no prompt, e.g. saved 2.0
                            // against dictionary 1.5.
                            if (savedPrivacyVersion >= dictPrivacyVersion && savedAgreeVersion >= dictAgreeVersion) {
                                // No action
                            } else {
                                var title: String? = null
                                var content: String? = null
                                // Since at least one saved version is behind here, one of the
                                // three branches picks the title and content used with !! below.
                                // Example: saved privacy 1.0 against dictionary 2.0, with both
                                // agreement versions at 1.0, picks the privacy-statement texts.
                                if (savedPrivacyVersion < dictPrivacyVersion && savedAgreeVersion < dictAgreeVersion) {
                                    title = TextViewHelper.getStringRes(R.string.user_agreement_privacy_updated)
                                    content = fragmentActivity.getString(R.string.user_agreement_privacy_adjustments)
                                } else if (savedPrivacyVersion >= dictPrivacyVersion && savedAgreeVersion < dictAgreeVersion) {
                                    title = TextViewHelper.getStringRes(R.string.user_agreement_updated)
                                    content = fragmentActivity.getString(R.string.user_agreement_adjustments)
                                } else if (savedPrivacyVersion < dictPrivacyVersion && savedAgreeVersion >= dictAgreeVersion) {
                                    title = TextViewHelper.getStringRes(R.string.privacy_statement_updated)
                                    content = fragmentActivity.getString(R.string.privacy_statement_adjustments)
                                }
                                // Saved versions take the dictionary values before the dialog is
                                // shown, so a later online event compares against the new values.
                                AppSettings.privacyVersion = dictPrivacyVersion
                                AppSettings.userAgreementVersion = dictAgreeVersion
                                val fragmentManager = fragmentActivity.getSupportFragmentManager()
                                val prompt = TextViewHelper.getStringRes(R.string.check)
                                val cancel = TextViewHelper.getStringRes(R.string.dismiss)
                                // The dialog's clicks are forwarded to CallbackDispatcher mode 5,
                                // bound to this activity.
                                val callback = CallbackDispatcher(fragmentActivity, 5)
                                MediaCodecFactory.showStronglyBottomDarkDialog(
                                    fragmentManager = fragmentManager,
                                    title = title!!,
                                    content = content!!,
                                    confirmText = prompt,
                                    cancelText = cancel,
                                    onClick = { callback(it) },
                                    mask = 0,
                                )
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
