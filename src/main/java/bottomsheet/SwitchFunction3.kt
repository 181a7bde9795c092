/*
 * Single three-argument function object whose behaviour is chosen by kind, with target cast to the
 * type that kind expects and p1 to p3 cast to that branch's argument types. Kind 0 pads a
 * BaseBottomSheetDialogFragment's view for a bottom inset, 1 routes a hide request to a
 * WifiSearchClickLambda, 2 interprets a trust reply for a SelsariaDevice, 3 adds a picked image to
 * a FeedbackSelectPicFragment, and any other kind forwards a loaded cover to PlayerVideoView. A
 * mismatched target or argument type fails with a ClassCastException.
 */
package bottomsheet

import android.content.ContentResolver
import android.graphics.drawable.Drawable
import android.net.Uri
import app.selsaria.SelsariaDevice
import app.bt.cmd.BtCommandParser
import app.core2.AppContext
import app.core2.DebugFlags
import log.Logger2
import app.dalronix.WifiSearchClickLambda
import com.dorvitec.api.bean.SelsariaTrustSyncToServerInfo
import com.dorvitec.module.imageprocessor.module.UriWrap
import com.dorvitec.module.player.view.PlayerVideoView
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData
import com.dorvitec.ui.module.help.FeedbackSelectPicFragment
import app.media.UriHelper
import androidx.core.net.toFile
import androidx.core.view.WindowInsetsCompat
import java.io.File

class SwitchFunction3(private val target: Any, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    return when (kind) {
      0 -> {
        p1 as WindowInsetsCompat
        // p2 is only type-checked; only the bottom value is used.
        p2 as Int
        val bottom = p3 as Int
        val view = (target as BaseBottomSheetDialogFragment).view
        if (view != null) {
          // 设置底部内边距
          view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        }
        WindowInsetsCompat.CONSUMED
      }
      1 -> {
        val hide = p1 as Boolean
        val inPairDialog = p2 as Boolean
        p3 as String
        val function1 = target as WifiSearchClickLambda

        // The lambda is called with false when hiding outside the pair dialog and with
        // inPairDialog when not hiding, so hide false with inPairDialog true gives
        // function1(true); every branch returns false.
        when {
          hide && inPairDialog -> {
            false
          }
          hide && !inPairDialog -> {
            function1(false)
            false
          }
          !hide -> {
            function1(inPairDialog)
            false
          }
          else -> false
        }
      }
      2 -> {
        val device = target as SelsariaDevice
        val isAck = p1 as Boolean
        val isSuc = p2 as Boolean
        val payload = p3 as String

        // The result is true when state publishing should be delayed; it starts as the inverse of
        // shouldPublishImmediately and is cleared only by a successful receipt.
        var shouldDelayPublishDeviceStateChange = !device.shouldPublishImmediately()

        if (isAck) {
          Logger2.log("applyTrust:: isAck -》 isSuc = $isSuc", logTag = device.logTag)
          if (!isSuc) { //收到ack 失败直接触发失败
            device.onApplyTrustResult(false, 1002, null)
          }
        } else {
          if (!isSuc) {
            //此包阅读到不成功的包 触发失败
            Logger2.log("applyTrust:: mIsTrust = ${device.trusted} ", logTag = device.logTag)
            device.onApplyTrustResult(false, 1003, null)
          } else {
            //如果是成功的 就解析获取errorCode
            val bufiTrustBean = BtCommandParser.parseCommand(null, payload)
            val bufiTrustReceipt = bufiTrustBean as? BtWTCmdData.BtReceipt

            val getTrustSuc = bufiTrustReceipt?.checkSuc("BT:apply:trust") ?: false
            //保存服务端同步信息
            val languageName = bufiTrustReceipt?.deviceLang

            device.trustInfo = SelsariaTrustSyncToServerInfo(
                  languageName,
                  bufiTrustReceipt?.screenSleepTime,
                  bufiTrustReceipt?.screenBrightness,
                  bufiTrustReceipt?.volume,
                  bufiTrustReceipt?.readyNotification
                )

            // An error code is reported only for a failed receipt, and success or a missing
            // receipt reports null; likewise an empty error reason is passed on as null.
            val getCmdError = if (getTrustSuc == true || bufiTrustReceipt == null) null else bufiTrustReceipt.cmdError
            val getErrorReason = bufiTrustReceipt?.errorReason

            //回调信任结果
            device.onApplyTrustResult(getTrustSuc, getCmdError, if (getErrorReason.isNullOrEmpty()) null else bufiTrustReceipt?.errorReason)
            Logger2.log("applyTrust:: trustSync2ServerInfo= ${device.trustInfo} ", logTag = device.logTag)

            if (getTrustSuc) {
              shouldDelayPublishDeviceStateChange = false
            }
          }
          Logger2.log("applyTrust:: mIsTrust = ${device.trusted} device = $device", logTag = device.logTag)
        }
        shouldDelayPublishDeviceStateChange
      }
      3 -> {
        val fragment = target as FeedbackSelectPicFragment
        val original = p1 as String
        val compressed = p2 as String
        val isCompressSucc = p3 as Boolean

        // Uses the compressed file when compression succeeded, otherwise the original path.
        val uuid = isCompressSucc.let { if (it) compressed else original }
        // Any failure while reading the file or querying its type skips adding the image, and the
        // stack trace is printed only when the debug or trace flag is set.
        kotlin.runCatching {
          val uri = Uri.fromFile(File(uuid))
          val mimeType = UriHelper.queryInfo(AppContext.application, uri).first

          val path = uri.scheme == ContentResolver.SCHEME_FILE
          val file = uri.toFile()
          val size = file.length()

          val imageName = file.name

          val uriWrap = UriWrap(
              uri,
              1,
              size,
              true,
              false,
              path,
              mimeType,
              imageName
            )

          fragment.addImage(uriWrap)
          Unit
        }.onFailure {
          if (DebugFlags.isDebug || DebugFlags.isTrace) {
            it.printStackTrace()
          }
        }.getOrDefault(Unit)
        Unit
      }
      else -> {
        val resource = p1 as Drawable
        val width = p2 as Int
        val height = p3 as Int
        // The result of onCoverResourceReady becomes this function's return value.
        PlayerVideoView.onCoverResourceReady(target as PlayerVideoView, resource, width, height)
      }
    }
  }
}
