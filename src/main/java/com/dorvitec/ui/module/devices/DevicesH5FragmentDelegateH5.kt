/*
 * Holds the JSON shapes that pass between the web page and the app for device commands: a Result
 * with a code, a message and a Data that carries the command id, plus two failure codes.
 */
package com.dorvitec.ui.module.devices

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class DevicesH5FragmentDelegateH5 {

    @Keep
    data class Data(
        val cmdId: String? = null
    )

    @Keep
    data class Result(
        val code : String? = null,
        @SerializedName(value = "data")
        val cmdData: Data? = null,
        val msg: String? = null
    )  {

        companion object {
            /**
             * 下发指令内部错误，失败(一般是蓝牙本地发送失败)
             */
            const val ERROR_CODE_SEND_FAIL = "1"

            /**
             *  必要参数为空
             */
            const val ERROR_CODE_INVALID_PARAMS = "2"
        }
    }
}
