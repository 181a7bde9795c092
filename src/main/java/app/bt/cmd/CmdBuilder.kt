/*
 * Builds the command payloads sent to devices over the data channel. createCmdData picks a branch
 * from cmdType, draws a fresh number from nextCmdSeqNo and stamps the current time in milliseconds
 * and seconds. It parses the optional JSON cmdData into a branch-specific BtWTCmdData type and
 * hands the resulting BtSendCmd to one of two Message encoders. The encoded result, or null when
 * encoding throws, is wrapped with deviceId and cmdType in a ReduceBean.CmdTypeDataBean. Every
 * branch and every caller shares the one sequence counter, and randomId is a separate helper that
 * yields dashless UUID strings.
 */
package app.bt.cmd

import com.google.gson.JsonParser
import com.dorvitec.api.bean.mqtt.ReduceBean
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtSendCmd
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtWTCmdData
import app.core2.AppContext
import app.core2.DebugFlags
import app.mqtt2.DeviceTypes
import protocol.Message
import app.util.LazyUtils
import java.util.Locale
import java.util.UUID

object CmdBuilder {

    /**
     * Backing value for the command sequence counter, delegated to LazyUtils.preference under key
     * "CmdSeqNoId" with default 0; within this object it is read and written only by nextCmdSeqNo.
     */
    private var mCmdSeqNoId: Long by LazyUtils.preference(0L, "CmdSeqNoId")

    @JvmStatic
    fun randomId(): String {
        return UUID.randomUUID().toString()
            .lowercase(Locale.getDefault()).replace("-","").replace("_","")
    }

    /**
     * 构建数据通道发送的“指令”数据
     * @param deviceId String
     * @param deviceType String
     * @param cmdId String
     * @param cmdType String
     * @param cmdData String?
     * @return ReduceBean.CmdTypeDataBean 序列化失败时指令内容为null
     */
    fun createCmdData(
        deviceId: String
        , deviceType: String
        , cmdId: String
        , cmdType: String
        , cmdData: String?
    ): ReduceBean.CmdTypeDataBean {
        //bluetooth
        when {
            // Branches are tried in order and the first match wins. Each topic check looks up the
            // device by cmdType itself; when the lookup returns null the safe call yields null,
            // which never equals the non-null cmdType, so control falls through to the literal
            // command names below. If one device had two equal topics, the earlier branch would
            // claim the command.
            DeviceTypes.findDeviceByModel(cmdType)?.statusReportTopic == cmdType -> {
                // The number is taken before encoding, so a command whose encoding fails still
                // uses up a sequence number.
                val seqNo = nextCmdSeqNo()
                // One clock reading feeds both timestamps so they agree: 1700000123456 ms gives
                // 1700000123 s by integer division.
                val currentTimeMillis = System.currentTimeMillis()
                // Gson parses cmdData outside the try block below, so malformed JSON throws to the
                // caller instead of producing a null payload; a null cmdData leaves the typed body
                // null.
                val mCmdData = BtSendCmd(
                    cmdId, seqNo, cmdType,
                    currentTimeMillis,
                    currentTimeMillis / 1000,
                    deviceId, deviceType,
                    cmdData?.let { AppContext.getGson().fromJson<BtWTCmdData.StatusReport>(it, StatusReportCmdTypeToken().type) }
                )
                // Only encoding failures are caught: any Throwable becomes a null payload, and the
                // stack trace is printed only when DebugFlags.SDK_INT_BELLOW_28 or
                // DebugFlags.DEBUG is set.
                val send = try {
                    Message.btCmdWithBytes(mCmdData)
                } catch (throwable: Throwable) {
                    if (DebugFlags.SDK_INT_BELLOW_28 || DebugFlags.DEBUG) throwable.printStackTrace()
                    null
                }
                // A null send still yields a bean, so callers must check the payload rather than
                // wait for an exception.
                return ReduceBean.CmdTypeDataBean(send, deviceId, cmdType)
            }
            DeviceTypes.findDeviceByModel(cmdType)?.probeSearchTopic == cmdType -> {
                val seqNo = nextCmdSeqNo()
                val currentTimeMillis = System.currentTimeMillis()
                val mCmdData = BtSendCmd(
                    cmdId, seqNo, cmdType,
                    currentTimeMillis,
                    currentTimeMillis / 1000,
                    deviceId, deviceType,
                    cmdData?.let { AppContext.getGson().fromJson<BtWTCmdData.ProbeSearch>(it, ProbeSearchCmdTypeToken().type) }
                )
                val send = try {
                    Message.btCmdWithBytes(mCmdData)
                } catch (throwable: Throwable) {
                    if (DebugFlags.SDK_INT_BELLOW_28 || DebugFlags.DEBUG) throwable.printStackTrace()
                    null
                }
                return ReduceBean.CmdTypeDataBean(send, deviceId, cmdType)
            }
            DeviceTypes.findDeviceByModel(cmdType)?.alertDismissTopic == cmdType -> {
                val seqNo = nextCmdSeqNo()
                val currentTimeMillis = System.currentTimeMillis()
                val mCmdData = BtSendCmd(
                    cmdId, seqNo, cmdType,
                    currentTimeMillis,
                    currentTimeMillis / 1000,
                    deviceId, deviceType,
                    cmdData?.let { AppContext.getGson().fromJson<BtWTCmdData.AlertDismiss>(it, AlertDismissCmdTypeToken().type) }
                )
                val send = try {
                    // This branch encodes with btCmdAsText, while the status report, probe search
                    // and setting modify branches use btCmdWithBytes; changing a branch's encoder
                    // changes the form of the payload it sends.
                    Message.btCmdAsText(mCmdData)
                } catch (throwable: Throwable) {
                    if (DebugFlags.SDK_INT_BELLOW_28 || DebugFlags.DEBUG) throwable.printStackTrace()
                    null
                }
                return ReduceBean.CmdTypeDataBean(send, deviceId, cmdType)
            }
            DeviceTypes.findDeviceByModel(cmdType)?.settingModifyTopic == cmdType -> {
                val seqNo = nextCmdSeqNo()
                val currentTimeMillis = System.currentTimeMillis()
                val mCmdData = BtSendCmd(
                    cmdId, seqNo, cmdType,
                    currentTimeMillis,
                    currentTimeMillis / 1000,
                    deviceId, deviceType,
                    cmdData?.let { AppContext.getGson().fromJson<BtWTCmdData.SettingModify>(it, SettingModifyCmdTypeToken().type) }
                )
                val send = try {
                    Message.btCmdWithBytes(mCmdData)
                } catch (throwable: Throwable) {
                    if (DebugFlags.SDK_INT_BELLOW_28 || DebugFlags.DEBUG) throwable.printStackTrace()
                    null
                }
                return ReduceBean.CmdTypeDataBean(send, deviceId, cmdType)
            }
            else -> when (cmdType) {
                "BT:user:unbind" -> {
                    // These are the same steps as the topic branches: sequence number, shared
                    // timestamp, typed Gson parse, then encoding.
                    val seqNo = nextCmdSeqNo()
                    val currentTimeMillis = System.currentTimeMillis()
                    val mCmdData = BtSendCmd(
                        cmdId, seqNo, cmdType,
                        currentTimeMillis,
                        currentTimeMillis / 1000,
                        deviceId, deviceType,
                        cmdData?.let { AppContext.getGson().fromJson<BtWTCmdData.BTUnbind>(it, BtUnbindCmdTypeToken().type) }
                    )
                    val send = try {
                        // Unbind, probe request, alert dismiss and the fallback branch encode with
                        // btCmdAsText; every other branch uses btCmdWithBytes.
                        Message.btCmdAsText(mCmdData)
                    } catch (throwable: Throwable) {
                        if (DebugFlags.SDK_INT_BELLOW_28 || DebugFlags.DEBUG) throwable.printStackTrace()
                        null
                    }
                    return ReduceBean.CmdTypeDataBean(send, deviceId, cmdType)
                }
                "BT:Config:WIFI" -> {
                    val seqNo = nextCmdSeqNo()
                    val currentTimeMillis = System.currentTimeMillis()
                    val mCmdData = BtSendCmd(
                        cmdId, seqNo, cmdType,
                        currentTimeMillis,
                        currentTimeMillis / 1000,
                        deviceId, deviceType,
                        cmdData?.let { AppContext.getGson().fromJson<BtWTCmdData.ConfigWifi>(it, ConfigWifiType().type) }
                    )
                    val send = try {
                        Message.btCmdWithBytes(mCmdData)
                    } catch (throwable: Throwable) {
                        if (DebugFlags.SDK_INT_BELLOW_28 || DebugFlags.DEBUG) throwable.printStackTrace()
                        null
                    }
                    return ReduceBean.CmdTypeDataBean(send, deviceId, cmdType)
                }
                "BT:apply:trust" -> {
                    val seqNo = nextCmdSeqNo()
                    val currentTimeMillis = System.currentTimeMillis()
                    val mCmdData = BtSendCmd(
                        cmdId, seqNo, cmdType,
                        currentTimeMillis,
                        currentTimeMillis / 1000,
                        deviceId, deviceType,
                        cmdData?.let { AppContext.getGson().fromJson<BtWTCmdData.ApplyTrust>(it, ApplyTrustCmdTypeToken().type) }
                    )
                    val send = try {
                        Message.btCmdWithBytes(mCmdData)
                    } catch (throwable: Throwable) {
                        if (DebugFlags.SDK_INT_BELLOW_28 || DebugFlags.DEBUG) throwable.printStackTrace()
                        null
                    }
                    return ReduceBean.CmdTypeDataBean(send, deviceId, cmdType)
                }
                "BT:Pair:Result" -> {
                    val seqNo = nextCmdSeqNo()
                    val currentTimeMillis = System.currentTimeMillis()
                    val mCmdData = BtSendCmd(
                        cmdId, seqNo, cmdType,
                        currentTimeMillis,
                        currentTimeMillis / 1000,
                        deviceId, deviceType,
                        cmdData?.let { AppContext.getGson().fromJson<BtWTCmdData.PairResult>(it, PairResultType().type) }
                    )
                    val send = try {
                        Message.btCmdWithBytes(mCmdData)
                    } catch (throwable: Throwable) {
                        if (DebugFlags.SDK_INT_BELLOW_28 || DebugFlags.DEBUG) throwable.printStackTrace()
                        null
                    }
                    return ReduceBean.CmdTypeDataBean(send, deviceId, cmdType)
                }
                "device:status:request" -> {
                    val seqNo = nextCmdSeqNo()
                    val currentTimeMillis = System.currentTimeMillis()
                    val mCmdData = BtSendCmd(
                        cmdId, seqNo, cmdType,
                        currentTimeMillis,
                        currentTimeMillis / 1000,
                        deviceId, deviceType,
                        cmdData?.let { AppContext.getGson().fromJson<BtWTCmdData.DeviceStatusRequest>(it, DeviceStatusRequestTypeToken().type) }
                    )
                    val send = try {
                        Message.btCmdWithBytes(mCmdData)
                    } catch (throwable: Throwable) {
                        if (DebugFlags.SDK_INT_BELLOW_28 || DebugFlags.DEBUG) throwable.printStackTrace()
                        null
                    }
                    return ReduceBean.CmdTypeDataBean(send, deviceId, cmdType)
                }
                "BT:WIFI:request" -> {
                    val seqNo = nextCmdSeqNo()
                    val currentTimeMillis = System.currentTimeMillis()
                    val mCmdData = BtSendCmd(
                        cmdId, seqNo, cmdType,
                        currentTimeMillis,
                        currentTimeMillis / 1000,
                        deviceId, deviceType,
                        cmdData?.let { AppContext.getGson().fromJson<BtWTCmdData.WifiRequest>(it, WifiRequestType().type) }
                    )
                    val send = try {
                        Message.btCmdWithBytes(mCmdData)
                    } catch (throwable: Throwable) {
                        if (DebugFlags.SDK_INT_BELLOW_28 || DebugFlags.DEBUG) throwable.printStackTrace()
                        null
                    }
                    return ReduceBean.CmdTypeDataBean(send, deviceId, cmdType)
                }
                "BT:Probe:Request" -> { //手机探测通信直连的指令构建
                    val seqNo = nextCmdSeqNo()
                    val currentTimeMillis = System.currentTimeMillis()
                    val mCmdData = BtSendCmd(
                        cmdId, seqNo, cmdType,
                        currentTimeMillis,
                        currentTimeMillis / 1000,
                        deviceId, deviceType,
                        cmdData?.let { AppContext.getGson().fromJson<BtWTCmdData.ProbeRequest>(it, ProbeRequestTypeToken().type) }
                    )
                    val send = try {
                        Message.btCmdAsText(mCmdData)
                    } catch (throwable: Throwable) {
                        if (DebugFlags.SDK_INT_BELLOW_28 || DebugFlags.DEBUG) throwable.printStackTrace()
                        null
                    }
                    return ReduceBean.CmdTypeDataBean(send, deviceId, cmdType)
                }
                else -> {//其它指令型数据，数据体为空或json格式数据
                    val seqNo = nextCmdSeqNo()
                    val currentTimeMillis = System.currentTimeMillis()
                    // In this untyped fallback, a null, empty or whitespace-only cmdData sends no
                    // body. Anything else must be valid JSON, because JsonParser.parseString runs
                    // before the try block and its syntax error reaches the caller. For example,
                    // {"a":1} is carried as a JsonObject.
                    val mCmdData = BtSendCmd(
                        cmdId, seqNo, cmdType,
                        currentTimeMillis,
                        currentTimeMillis / 1000,
                        deviceId, deviceType,
                        if (cmdData.isNullOrBlank())
                            null else JsonParser.parseString(cmdData)
                    )
                    val send = try {
                        Message.btCmdAsText(mCmdData)
                    } catch (throwable: Throwable) {
                        if (DebugFlags.SDK_INT_BELLOW_28 || DebugFlags.DEBUG) throwable.printStackTrace()
                        null
                    }
                    // The bean always carries deviceId and cmdType as given, whatever happened to
                    // the payload.
                    return ReduceBean.CmdTypeDataBean(send, deviceId, cmdType)
                }
            }
        }
    }

    /**
     * Synchronized on the CmdBuilder object so that reading, incrementing and writing the counter
     * happen as one step, and concurrent callers in this process get distinct numbers. With a
     * stored 41 the call stores and returns 42. The first call after the default 0 returns 1, and
     * past Long.MAX_VALUE the value wraps to Long.MIN_VALUE.
     */
    @Synchronized
    fun nextCmdSeqNo(): Long {
        mCmdSeqNoId += 1
        return mCmdSeqNoId
    }
}
