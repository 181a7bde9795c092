/*
 * Holds one command: its id, optional JSON text, raw bytes, a reply flag defaulting to false and a
 * timeout defaulting to zero.
 */
package com.dorvitec.ui.module.bt_direct

import androidx.annotation.Keep

class SelsariaDevice {
    @Keep
    data class BtCmdWrap(
        val cmdId: String,
        val jsonStr: String?,
        val data: ByteArray,
        val needReceive: Boolean = false,
        val timeout: Long = 0L,
    )
}
