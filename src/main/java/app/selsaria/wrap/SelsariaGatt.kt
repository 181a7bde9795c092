/*
 * Drives one Bluetooth LE link to a device's data service. open connects and
 * onConnectionStateChange starts service discovery. onServicesDiscovered then picks the write and
 * notify characteristics and enables notifications, and only then marks the link connected and
 * tells the client. writePacket blocks on a semaphore that onCharacteristicWrite releases. The
 * connection, discovery and write events are also passed to the client's gattCallback, and drops
 * or failures clear the characteristics and report the link down through client.onLinkChanged.
 */
package app.selsaria.wrap

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * One GATT link of a [SelsariaClient]. [impl] does the work; closing releases the link.
 */
class SelsariaGatt(val impl: GattImpl) {
    /**
     * GattImpl.close disconnects and releases the BluetoothGatt, clears the characteristics and
     * shuts down the executor.
     */
    fun close() = impl.close()
}

/**
 * The GATT link to a device's data service: the write characteristic commands go to and the
 * notify characteristic replies come from. Writes run one at a time on [executor].
 */
@SuppressLint("MissingPermission")
class GattImpl(private val client: SelsariaClient) : BluetoothGattCallback() {

    companion object {
        /**
         * Both characteristics are looked up under this service, so a device without it fails
         * discovery.
         */
        val SERVICE_UUID: UUID = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb")
        val WRITE_UUID: UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb")
        val NOTIFY_UUID: UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")
        /**
         * The descriptor written with ENABLE_NOTIFICATION_VALUE so the device starts sending
         * notify packets.
         */
        val CCC_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    @Volatile
    var gatt: BluetoothGatt? = null
        private set

    @Volatile
    var writeCharacteristic: BluetoothGattCharacteristic? = null
        private set

    @Volatile
    var notifyCharacteristic: BluetoothGattCharacteristic? = null
        private set

    /**
     * The state stays CONNECTING through discovery and becomes CONNECTED only once both
     * characteristics are found; isConnected and SelsariaClient.isPrepared rely on this.
     */
    @Volatile
    private var connectionState = BluetoothProfile.STATE_DISCONNECTED

    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Released by each finished write, so a writer waits for the previous packet. */
    private val writeDone = Semaphore(0)

    fun isConnected(): Boolean = connectionState == BluetoothProfile.STATE_CONNECTED

    /** Connects anew; a link opened before is released first. */
    fun open(context: Context, device: BluetoothDevice) {
        // Closing the old BluetoothGatt first keeps a single open client for this link.
        gatt?.close()
        connectionState = BluetoothProfile.STATE_CONNECTING
        gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE)
    }

    /**
     * Writes one packet and waits up to [timeoutMs] for the stack to confirm it; false when the
     * link is not ready or the write failed.
     */
    @Suppress("DEPRECATION")
    fun writePacket(packet: ByteArray, withResponse: Boolean, timeoutMs: Long): Boolean {
        val g = gatt ?: return false
        val characteristic = writeCharacteristic ?: return false
        characteristic.writeType = if (withResponse) {
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        } else {
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        }
        characteristic.value = packet
        // Drops any permit left by a late confirmation of an earlier, timed-out write, so this
        // wait ends only on a new one.
        writeDone.drainPermits()
        if (!g.writeCharacteristic(characteristic)) return false
        // A failed write status never releases the permit, so it also ends here as false after
        // timeoutMs.
        return writeDone.tryAcquire(timeoutMs, TimeUnit.MILLISECONDS)
    }

    fun close() {
        // The state is set first, so isConnected reports false before the link is torn down.
        connectionState = BluetoothProfile.STATE_DISCONNECTED
        gatt?.let {
            it.disconnect()
            it.close()
        }
        gatt = null
        writeCharacteristic = null
        notifyCharacteristic = null
        // shutdownNow drops queued tasks and interrupts a running one; open does not create a new
        // executor.
        executor.shutdownNow()
    }

    override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
        // Forwarded before any handling, so gattCallback sees the raw event even when the link
        // then fails.
        client.gattCallback?.onConnectionStateChange(g, status, newState)
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            // The link is up but not usable until discovery finds the characteristics.
            connectionState = BluetoothProfile.STATE_CONNECTING
            g.discoverServices()
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            connectionState = BluetoothProfile.STATE_DISCONNECTED
            writeCharacteristic = null
            notifyCharacteristic = null
            client.onLinkChanged(status, false)
        }
    }

    @Suppress("DEPRECATION")
    override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
        client.gattCallback?.onServicesDiscovered(g, status)
        val service = g.getService(SERVICE_UUID)
        val write = service?.getCharacteristic(WRITE_UUID)
        val notify = service?.getCharacteristic(NOTIFY_UUID)
        // A failed discovery or a missing characteristic reports the link down with connected
        // false.
        if (status != BluetoothGatt.GATT_SUCCESS || write == null || notify == null) {
            connectionState = BluetoothProfile.STATE_DISCONNECTED
            client.onLinkChanged(status, false)
            return
        }
        writeCharacteristic = write
        notifyCharacteristic = notify
        // The local flag and the descriptor write together make notify packets arrive in
        // onCharacteristicChanged.
        g.setCharacteristicNotification(notify, true)
        notify.getDescriptor(CCC_UUID)?.let {
            it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            g.writeDescriptor(it)
        }
        // Connected is reported right after the descriptor write is queued, without waiting for
        // its result.
        connectionState = BluetoothProfile.STATE_CONNECTED
        client.onLinkChanged(status, true)
    }

    override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        client.gattCallback?.onCharacteristicWrite(g, characteristic, status)
        // Only a successful write releases the permit that writePacket waits for.
        if (status == BluetoothGatt.GATT_SUCCESS) writeDone.release()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        // Only the notify characteristic is passed on. A copy is handed over so the receiver does
        // not share the characteristic's array.
        val value = characteristic.value ?: return
        if (characteristic.uuid == NOTIFY_UUID) {
            client.notifyCallback?.invoke(value.copyOf())
        }
    }
}
