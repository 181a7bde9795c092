package app.selsaria.wrap

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCallback
import android.content.Context
import selsaria.SelsariaStateCallback

/**
 * The Bluetooth client of one direct-connection device: opens the GATT link ([mGatt]) and
 * reports link changes to [callback] and received data to [notifyCallback].
 */
class SelsariaClient(private val context: Context, val device: BluetoothDevice) {

    /** The link, opened by [connect]; null once it is closed. */
    @Volatile
    var mGatt: SelsariaGatt? = SelsariaGatt(GattImpl(this))

    var callback: SelsariaStateCallback? = null

    /** Also gets the raw GATT events. */
    var gattCallback: BluetoothGattCallback? = null

    /** Gets each packet the device notifies. */
    var notifyCallback: ((ByteArray) -> Unit)? = null

    @Volatile
    private var connectingNow = false

    val isConnectedBle: Boolean get() = mGatt?.impl?.isConnected() == true

    fun isGattConnected(): Boolean = isConnectedBle

    /** True between [connect] and the first link result. */
    fun connecting(): Boolean = connectingNow

    /** Connected, with the write and notify characteristics found. */
    fun isPrepared(): Boolean {
        val impl = mGatt?.impl ?: return false
        return impl.isConnected() && impl.gatt != null && impl.writeCharacteristic != null && impl.notifyCharacteristic != null
    }

    /** Opens the link unless it is connected or being opened, or was closed. */
    fun connect() {
        if (connectingNow || isConnectedBle) return
        val impl = mGatt?.impl ?: return
        connectingNow = true
        impl.open(context, device)
    }

    internal fun onLinkChanged(status: Int, connected: Boolean) {
        connectingNow = false
        callback?.onConnectionChanged(status, connected)
    }
}
