/*
 * Tracks one device's connection by address: a state code plus an optional name, error code,
 * failure text and two flags. setBleResult turns a result object into a state, which isConnected
 * and isDisConnect then read. equals and hashCode cover only the constructor properties, so the
 * stored result never affects equality.
 */
package com.dorvitec.module.ble.connect.bean

import androidx.annotation.Keep

@Keep
data class ConnectDeviceInfo(
  var address: String,//目标设备地址
  var state: Int = STATE_DISCONNECT,
  var name: String? = null,
  var errorCode: Int? = null,
  var failedDesc: String? = null,
  var prePassed: Boolean? = null,
  var scannedTag: Boolean? = null,//表明该设备是否被扫描到过
) {
  companion object {
    // 连接状态
    const val STATE_DISCONNECT = 0 //连接断开
    const val STATE_CONNECTING = 1 //连接中
    const val STATE_CONNECTED = 2  //连接建立
  }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConnectDeviceInfo) return false
    
    if (address != other.address) return false
    if (state != other.state) return false
    if (name != other.name) return false
    if (errorCode != other.errorCode) return false
    if (failedDesc != other.failedDesc) return false
    if (prePassed != other.prePassed) return false
    if (scannedTag != other.scannedTag) return false
    
    return true
  }
  
  /** 进行连接状态操作的结果中介 */
  private var bleResult: BleResult? = null
  
  val isConnected get() = this.state == STATE_CONNECTED
  val isDisConnect get() = this.state == STATE_DISCONNECT
  val isHasFailedDesc get() = failedDesc.isNullOrEmpty().not()
  
  fun setBleResult(result: BleResult?) {
    this.bleResult = result
    // Each result kind fixes the state: Suc gives connected, Connecting gives connecting, and
    // Fail, Timeout, Error, null or any other kind give disconnected.
    when (result) {
      is BleResult.Suc -> {//连接成功
        state = STATE_CONNECTED
      }
      
      is BleResult.Fail, is BleResult.Timeout -> {
        state = STATE_DISCONNECT
      }
      
      is BleResult.Error -> {
        state = STATE_DISCONNECT
        // Only Error updates errorCode; other results leave the previous code in place.
        errorCode = result.errorCode
      }
      
      is BleResult.Connecting -> {
        state = STATE_CONNECTING
      }
      
      else -> {
        state = STATE_DISCONNECT
      }
    }
  }
  
  override fun hashCode(): Int {
    var result = (address.hashCode() * 31 + state) * 31 + (name?.hashCode() ?: 0)
    result = 31 * result + (errorCode?.hashCode() ?: 0)
    result = 31 * result + (failedDesc?.hashCode() ?: 0)
    result = 31 * result + (prePassed?.hashCode() ?: 0)
    result = 31 * result + (scannedTag?.hashCode() ?: 0)
    return result
  }
  
}
