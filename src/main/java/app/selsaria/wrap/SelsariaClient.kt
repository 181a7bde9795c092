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

    /** The open link; null before [connect] and after it is closed. */
    @Volatile
    var mGatt: SelsariaGatt? = null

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

    /** Opens a new link unless one is connected or being opened. */
    fun connect() {
        if (connectingNow || isConnectedBle) return
        mGatt?.close()
        connectingNow = true
        val impl = GattImpl(this)
        mGatt = SelsariaGatt(impl)
        impl.open(context, device)
    }

    internal fun onLinkChanged(status: Int, connected: Boolean) {
        connectingNow = false
        callback?.onConnectionChanged(status, connected)
    }
}
