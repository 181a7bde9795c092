/*
 * Packs several unrelated three-argument callbacks into one Function3, choosing the behaviour by
 * kind and casting target and payload to whatever that branch needs. Kind 0 turns a Wi-Fi config
 * reply into a (success, error code, reason) callback. Kind 1 parses a pairing reply and forwards
 * the raw flags to an ActionDispatcher. Kind 2 passes a Wi-Fi result to a fragment coroutine. Any
 * other kind fills a UriWrap from a picked or cropped file. Callers must match argument types to
 * the branch, since a wrong type makes the casts throw.
 */
package app.selsaria

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.bt.cmd.BtCommandParser
import app.core2.DebugFlags
import launcher.CoroutineLauncher.launchMainImmediate
import app.debug.DebugLogger
import log.Logger2
import app.logging.LogConfig
import app.media.MimeInfo
import app.media.UriHelper
import app.dalronix.configWifiResultCoroutine
import app.tasks2.MediaPickerLauncher
import app.ui.callbacks.ActionDispatcher
import app.util.AppUtils
import com.dorvitec.api.bean.SelsariaTrustSyncToServerInfo
import com.dorvitec.module.imageprocessor.module.UriWrap
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData.BtReceipt
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData.BtReceiptOnlyResult
import com.dorvitec.ui.module.pair_device_wt.wifi.BtInputWifiV2Fragment
import java.io.File
import kotlin.jvm.functions.Function3

internal class PairingCallback(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selects kind 1, with the dispatcher as target and the device as payload.
     */
    constructor(
        device: SelsariaDevice,
        callback: ActionDispatcher,
    ) : this(1, callback, device)

    /**
     * Selects kind 3, which falls to the else branch, with output as target and request as
     * payload.
     */
    constructor(
        output: UriWrap,
        request: MediaPickerLauncher,
        list: ArrayList<*>,
        index: Int,
    ) : this(3, output, request)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 marks the init step. During init only a failure is reported, with code 1002;
                // a successful init sends nothing.
                val isConfigInit = p1 as Boolean
                val success = p2 as Boolean
                val text = p3 as String?
                val callback = target as (Boolean, Int?, String?) -> Any?
                if (isConfigInit) {
                    if (!success) {
                        callback(false, 1002, null)
                    }
                } else {
                    val device = payload as SelsariaDevice
                    val isConfigSucLocal: Boolean
                    if (success) {
                        // Parsed with no target class, and the result counts only if it is a
                        // BtReceipt.
                        val receiptProCmd = BtCommandParser.parseCommand(
                            null,
                            text,
                        ) as? BtReceipt
                        // Success needs a receipt whose checkSuc accepts "BT:Config:WIFI"; a
                        // missing or different receipt gives false.
                        isConfigSucLocal = receiptProCmd?.checkSuc("BT:Config:WIFI") == true
                        Logger2.log("configPw:: receiptProCmd = $receiptProCmd ", device.logTag)
                        // An empty error reason is passed on as null, so callers see either a real
                        // text or nothing.
                        callback(
                            isConfigSucLocal,
                            receiptProCmd?.cmdError,
                            if (receiptProCmd?.errorReason.isNullOrEmpty()) null else receiptProCmd?.errorReason,
                        )
                    } else {
                        isConfigSucLocal = false
                        // Code 1003 means the transport itself failed, before any reply could be
                        // parsed.
                        callback(false, 1003, null)
                    }
                    val message = "configPw:: isConfigSuc = $isConfigSucLocal device = $device"
                    if (DebugFlags.isDebug || DebugFlags.isVerbose) {
                        DebugLogger.log("$message (${Thread.currentThread()})")
                    }
                    if (LogConfig.isEnabled()) {
                        app.logging.FileLog.write("$message (${Thread.currentThread()})")
                    }
                }
                // Kind 0 returns false on every path.
                return false
            }

            1 -> {
                val autoLogin = p1 as Boolean
                val isConfigSuc = p2 as Boolean
                val text = p3 as String?
                val isConfigSucLocal2: Boolean
                if (isConfigSuc) {
                    // The result-only receipt is tried first; a non-blank result means normal
                    // pairing success.
                    val receiptProCmd = BtCommandParser.parseCommand(
                        BtReceiptOnlyResult::class.java,
                        text,
                    ) as? BtReceiptOnlyResult
                    val device2 = payload as SelsariaDevice
                    // A blank result leads to a reparse as a full BtReceipt. If that reply carries
                    // brightness, sleep time or volume, those settings are stored on the device
                    // for server sync, yet the pairing is still reported as false.
                    if (receiptProCmd?.result.isNullOrBlank()) {
                        val receiptProCmd2 = BtCommandParser.parseCommand(
                            BtReceipt::class.java,
                            text,
                        ) as? BtReceipt
                        if (!receiptProCmd2?.screenBrightness.isNullOrBlank() ||
                            receiptProCmd2?.screenSleepTime != null ||
                            !receiptProCmd2?.volume.isNullOrBlank()
                        ) {
                            // The !! holds: each of the three checks above can only pass on a
                            // non-null receipt.
                            device2.mSelsariaTrustInfoSyncToServer = SelsariaTrustSyncToServerInfo(
                                receiptProCmd2!!.deviceLang,
                                receiptProCmd2.screenSleepTime,
                                receiptProCmd2.screenBrightness,
                                receiptProCmd2.volume,
                                receiptProCmd2.readyNotification,
                            )
                        }
                        isConfigSucLocal2 = false
                        Logger2.log(
                            "notify Pair Result: = $receiptProCmd2 trustSync2ServerInfo: ${device2.mSelsariaTrustInfoSyncToServer}",
                            device2.logTag,
                        )
                    } else {
                        isConfigSucLocal2 = true
                        Logger2.log("notify Pair Result normal: = $receiptProCmd ", device2.logTag)
                    }
                } else {
                    isConfigSucLocal2 = false
                }
                (target as ActionDispatcher)(autoLogin, isConfigSuc)
                // The dispatcher received the raw transport flags, while the return value is the
                // parsed outcome, false when the transport failed or the result was blank.
                return isConfigSucLocal2
            }

            2 -> {
                val isConfigInit = p1 as Boolean
                val errorCode = p2 as Int?
                val errorReason = p3 as String?
                val fragment3 = target as BtInputWifiV2Fragment
                // The result is handled inside the fragment's lifecycleScope, so the work is
                // cancelled with that lifecycle; payload must be a String.
                launchMainImmediate(
                    fragment3.lifecycleScope,
                ) {
                    configWifiResultCoroutine(
                        fragment3,
                        isConfigInit,
                        errorCode,
                        payload as String,
                        errorReason,
                    )
                }
                return Unit
            }

            else -> {
                val targetPath = p1 as String?
                val croppedPath = p2 as String?
                val isDone = p3 as Boolean
                val output = target as UriWrap
                val request = payload as MediaPickerLauncher

                // The cropped path wins only when p3 is true and it is non-null. For example, done
                // with a null crop falls back to the target path.
                val finalPath = if (isDone && croppedPath != null) croppedPath else targetPath
                // With no path the output keeps its old values, but the callback below still
                // fires.
                if (finalPath != null) {
                    val file = File(finalPath)
                    output.uri = Uri.fromFile(file)
                    output.setFileSize(file.length())
                    // Size-limited means the file is larger than request.maxSmallBytes. For
                    // example, 5,000,000 bytes against a 2,000,000 limit gives true.
                    output.setBeLimitedSize(output.fileSize > request.maxSmallBytes)
                    output.beCopied = true
                    // One URI query supplies both values: first is the MIME type and second the
                    // file name.
                    val mime = MimeInfo(UriHelper.queryInfo(null, output.uri), 0).resolve()
                    output.setMime(mime.first)
                    output.fileName = mime.second
                }

                // The output is delivered whether or not a path was found.
                request.callback2?.invoke(output)
                return Unit
            }
        }
    }
}
