/*
 * Builds the JSON strings handed back to H5 callbacks: a Result with code, message and the command
 * id wrapped in Data, serialized through Logger2.toJson.
 */
package app.h5

import com.dorvitec.dorvitec.R
import app.core2.AppContext
import app.core2.DebugFlags
import app.debug.DebugLogger
import app.logging.FileLog
import app.logging.LogConfig
import com.dorvitec.ui.module.devices.DevicesH5FragmentDelegateH5
import log.Logger2

/**
 * H5 结果 JSON 构造工具。
 */
object H5ResultUtil {

    /**
     * 构造 H5 结果 JSON 字符串
     *
     * @return JSON 字符串，序列化失败时为 null
     */
    fun createResultJson(
        code: String,
        cmdId: String,
        msg: String
    ): String? {
        val jsonStr = try {
            val resultObj = DevicesH5FragmentDelegateH5.Result(
                code = code,
                cmdData = DevicesH5FragmentDelegateH5.Data(cmdId),
                msg = msg
            )
            Logger2.toJson(resultObj)
        } catch (e: Throwable) {
            // Any throwable during building or serializing yields null instead of propagating; the
            // stack trace prints only in debug or verbose mode.
            if (DebugFlags.debug || DebugFlags.verbose) {
                e.printStackTrace()
            }
            null
        }
        val data = "createBase64:: jsonStr = $jsonStr"
        // The built string, or null, is logged with the current thread only when debug or verbose
        // is on.
        if (DebugFlags.debug || DebugFlags.verbose) {
            DebugLogger.log("$data (${Thread.currentThread()})")
        }
        if (LogConfig.isDebugEnabled()) {
            val fileLogger = FileLog.logger
            val fileLine = "$data (${Thread.currentThread()})"
        }
        return jsonStr
    }

    /**
     * 使用资源中的默认消息文字构造结果
     */
    fun createResultFromResource(code: String, cmdId: String): String? {
        // The message is always the connection-timeout resource text, whatever the code.
        val msg = AppContext.getFormattedString(R.string.time_out_check_connection)
        return createResultJson(code, cmdId, msg)
    }
}
