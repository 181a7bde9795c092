/*
 * Holds one Bluetooth command: the request bytes, how success is judged, a timeout in seconds, a
 * progress stage and the response bytes filled in later through the mutable fields. Callers read
 * the reply with getRealResponseBytes, which can check a trailing two-byte CRC before returning
 * it. equals and hashCode are written out so both byte arrays compare by content, not by reference
 * as the generated data-class versions would.
 */
package com.dorvitec.module.ble.connect.bean

import app.bytes.CrcTable
import app.bytes.toHexString
import app.core2.DebugFlags
import app.debug.DebugLogger
import app.logging.FileLog
import app.logging.LogConfig
import androidx.annotation.Keep

/**
 * 蓝牙指令的请求与响应数据
 */
@Keep
data class CmdData(
  val request: ByteArray,//请求数据，16进制组成的字节数组
  var responseType: String = RESPONSE_TYPE_SEND_SUC,//响应类型
  var timeoutSec: Int = 5,//指令超时时间，单位秒
  var process: Int = CMD_PROCESS_DEFAULT,//指令状态，默认还未发送、(请求发送中、已发送、处理结束)
  var response: ByteArray? = null,//执行结果，请求指令的响应数据（16进制字节数组）
) {
  companion object {
    /**
     * 设备请求响应类型
     * 1.[RESPONSE_TYPE_RECEIPT]:有响应数据回执
     * 2.[RESPONSE_TYPE_SEND_SUC]:指令发送成功即为请求成功
     * 3.[RESPONSE_TYPE_NONE]:无响应数据回执
     */
    const val RESPONSE_TYPE_RECEIPT = "response_receipt"
    const val RESPONSE_TYPE_SEND_SUC = "response_send_suc"
    const val RESPONSE_TYPE_NONE = "response_none"
  
    /**
     * 指令状态
     */
    //默认
    const val CMD_PROCESS_DEFAULT = 0
    //指令请求中
    const val CMD_PROCESS_REQUESTING = 1
    //已发送指令
    const val CMD_PROCESS_REQUEST_SUC = 2
    //处理指令结束
    const val CMD_PROCESS_RESULT_SUC = 3
  }
  
  /**获取真实响应数据的字节码数组，不忽略校验时过滤crc校验未通过的报文**/
  fun getRealResponseBytes(isIgnoreCrc: Boolean = true): ByteArray? {
    // With the default true, the stored response comes back as-is, CRC bytes included, and may be
    // null.
    if (isIgnoreCrc) {//忽略检验，则直接返回字节码
      return response
    }
    
    //校验crc，并获取真实有效的响应字节码
    response?.run response@ {
      val fullLen = this@response.size
      if (fullLen > 2) {
        //至少要包含两位以上crc校验码
        
        //计算出crc校验码，并比对是否和蓝牙协议传的一致
        val crcLen = 2;
        val responseLen = this@response.size - crcLen;
        val responseLengthValid = responseLen > 0 && fullLen > crcLen && fullLen >= responseLen
        if (responseLengthValid) {
          //计算的crc校验结果
          var crcRes = 0;
          //前面除去crc的数据进行校验
          var i = 0;
          // Table-driven CRC over every byte except the last two: each step indexes the table with
          // the running value's high byte XORed with the next data byte, then XORs in the value
          // shifted left by 8.
          while (i < responseLen) {
            crcRes = CrcTable.table[(crcRes shr 8 xor (this@response[i].toInt() and 0xFF)) and 0xFF] xor (crcRes shl 8);
            ++i
          }
          
          //拼装协议里提供的crc校验码（低位在前）
          var response_crc = 0;
          // The last two bytes are read low byte first: for a 5-byte reply ending in 0x34 0x12,
          // responseLen is 3 and response_crc becomes 0x34 or (0x12 shl 8) = 0x1234.
          i = responseLen
          while (i < fullLen) {
            response_crc = response_crc or ((this@response[i].toInt() and 0xFF) shl ((i - responseLen) * 8))
            ++i
          }
          
          // 比较校验 crc 是否一致
          val codeVerify = crcRes and 0xFFFF == response_crc
          if (codeVerify) {
            // On a match the whole array is returned, CRC bytes included.
            return this
          }
        }
        val msg = "getRealResponseBytes:: crc校验未通过 具体内容为${response.toHexString()}"
        // A failed check is only logged, and the caller gets null.
        if (DebugFlags.debugEnabled || DebugFlags.logEnabled) {
          DebugLogger.log("$msg (${Thread.currentThread()})")
        }
        if (LogConfig.isFileLogEnabled()) {
          val fileMsg = "getRealResponseBytes:: crc校验未通过 具体内容为${response.toHexString()}"
          val sink: FileLog = FileLog.sink
          // 拼装文件日志内容
          "$fileMsg (${Thread.currentThread()})"
        }
        return null;
      }
      return null;
    }
    return null
  }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    
    other as CmdData
    
    if (!request.contentEquals(other.request)) return false
    if (responseType != other.responseType) return false
    if (timeoutSec != other.timeoutSec) return false
    if (process != other.process) return false
    if (response != null) {
      if (other.response == null) return false
      if (!response.contentEquals(other.response)) return false
    } else if (other.response != null) return false
    
    return true
  }
  
  override fun hashCode(): Int {
    var result = request.contentHashCode()
    result = 31 * result + responseType.hashCode()
    result = 31 * result + timeoutSec
    result = 31 * result + process
    result = 31 * result + (response?.contentHashCode() ?: 0)
    return result
  }
  
  
  val isResultSuc: Boolean get() = process == CMD_PROCESS_RESULT_SUC
}
