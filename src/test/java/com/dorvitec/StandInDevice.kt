package com.dorvitec

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Stand-in for the maker's Bluetooth cooking device (a WT02), played through Robolectric's
 * Bluetooth shadows. It advertises its 26-byte manufacturer frame with service 0xFFFF, serves GATT
 * service 0000ffff with the write characteristic ff01 and the notify characteristic ff02 (with its
 * 2902 descriptor), gathers the app's framed writes (head AA AA, lengths, data and two CRC-16s) and
 * answers each command in the same framing, in notifications of 20 bytes: `BT:apply:trust` with a
 * receipt (accepted when the user confirms on the device, else refused with cmdError 10 and
 * accepted in a second receipt once its button is pressed), `BT:Pair:Result` with a receipt,
 * `BT:WIFI:request` with `BT:WIFI:List` of the networks it sees, `BT:Config:WIFI` with a receipt
 * that succeeds when the password is the network's (cmdError 20 when not, 21 for an unknown
 * network). Commands before trust are refused.
 */
class StandInDevice(
    val sn: String = "WT02B0000471",
    val address: String = "A4:C1:38:0D:4E:71",
    /** The networks it sees, each with its password. */
    val networks: Map<String, String> = mapOf("Kitchen" to "simmer-42", "Garage" to "oil-change"),
) {
    /** Whether the user confirms the trust request on the device at once. */
    var confirmsTrust = true

    /** The link the app holds, while it does. */
    private var link: BluetoothGatt? = null

    /** Accepts the trust request waiting for the device's button. */
    private var awaitingButton: (() -> Unit)? = null

    /** The user the device trusts, once it does. */
    var trustedUser: String? = null

    /** The id the cloud gave the device, as the app's pairing result told it. */
    var boundId: String? = null

    /** The network it joined. */
    var joined: String? = null

    /** The types of the commands it received, in order. */
    val commands = mutableListOf<String>()

    val device: BluetoothDevice

    private val main = Handler(Looper.getMainLooper())
    private var received = ByteArray(0)

    init {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adapter: BluetoothAdapter = manager.adapter
        shadowOf(adapter).setEnabled(true)
        device = adapter.getRemoteDevice(address)
        shadowOf(device).setName("WT02-${sn.takeLast(4)}")
        shadowOf(device).setGattConnectionInterceptor { gatt -> serve(gatt) }
        adapter.bluetoothLeScanner.let { shadowOf(it).addScanResult(ScanResult(device, advertisement(), -52, System.nanoTime())) }
    }

    /** Flags, the 0xFFFF service, the local name and the manufacturer frame. */
    private fun advertisement(): ScanRecord {
        // Frame byte 0 (primary, protocol version 3) and byte 1 (the serial's first letter) are
        // the manufacturer id, low byte first; then the rest of the serial up to byte 20, the type
        // code (byte 21), the state (byte 22: pairing) and no faults.
        val frame = ByteArray(24)
        sn.drop(1).forEachIndexed { i, c -> frame[i] = c.code.toByte() }
        frame[19] = 2
        frame[20] = 0x40
        val name = device.name.toByteArray()
        val bytes = byteArrayOf(2, 1, 6, 3, 3, 0xFF.toByte(), 0xFF.toByte()) +
            byteArrayOf((name.size + 1).toByte(), 9) + name +
            byteArrayOf((frame.size + 3).toByte(), 0xFF.toByte(), 3, sn[0].code.toByte()) + frame
        return ScanRecord.parseFromBytes(bytes)
    }

    /** A new link: the service is offered, the app's writes are heard, and it connects. */
    private fun serve(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val app = shadow.gattCallback
        val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val write = BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE or
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        val notify = BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        val ccc = BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE)
        notify.addDescriptor(ccc)
        service.addCharacteristic(write)
        service.addCharacteristic(notify)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        shadow.gattCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(g, d, status)

            @Deprecated("Deprecated in Java")
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                @Suppress("DEPRECATION")
                val bytes = c.value
                app.onCharacteristicWrite(g, c, status)
                if (c.uuid == WRITE) main.post { gather(bytes) { answer -> notify(gatt, app, notify, ccc, answer) } }
            }
        }
        link = gatt
        main.post { shadow.notifyConnection(address) }
    }

    /** The user confirms the refused trust request on the device's button. */
    fun pressButton() = main.post { awaitingButton?.invoke().also { awaitingButton = null } }

    /** The link drops (the device went out of range). */
    fun dropLink() = main.post { link?.let { shadowOf(it).notifyDisconnection(address) } }

    @Suppress("DEPRECATION")
    private fun notify(gatt: BluetoothGatt, app: BluetoothGattCallback, notify: BluetoothGattCharacteristic, ccc: BluetoothGattDescriptor, json: JSONObject) {
        if (!ccc.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) return
        frame(json.toString().toByteArray()).asList().chunked(20).forEach { chunk ->
            val bytes = chunk.toByteArray()
            main.post {
                notify.value = bytes
                app.onCharacteristicChanged(gatt, notify, bytes)
            }
        }
    }

    /** Gathers written bytes; each whole package whose CRCs hold is one command, answered through [send]. */
    private fun gather(bytes: ByteArray, send: (JSONObject) -> Unit) {
        received += bytes
        while (received.size >= 6) {
            if (received[0] != HEAD || received[1] != HEAD) {
                received = received.copyOfRange(1, received.size)
                continue
            }
            val length = u16(received, 2)
            val dataLength = u16(received, 4)
            if (received.size < length) return
            val pkg = received.copyOf(length)
            received = received.copyOfRange(length, received.size)
            val data = pkg.copyOfRange(6, 6 + dataLength)
            if (length == dataLength + 10 && u16(pkg, length - 4) == crc(data) && u16(pkg, length - 2) == crc(pkg.copyOf(length - 2))) {
                handle(JSONObject(String(data)), send)
            }
        }
    }

    private fun handle(cmd: JSONObject, send: (JSONObject) -> Unit) {
        val type = cmd.getString("cmdType")
        commands += type
        val data = cmd.opt("cmdData").let { if (it is String) JSONObject(it) else it as? JSONObject ?: JSONObject() }
        if (type != "BT:apply:trust" && trustedUser == null) {
            send(receipt(cmd, 11, "not trusted"))
            return
        }
        when (type) {
            "BT:apply:trust" -> {
                val accept = {
                    trustedUser = data.getString("userId")
                    send(receipt(cmd, null, null))
                }
                if (confirmsTrust) accept() else {
                    awaitingButton = accept
                    send(receipt(cmd, 10, "refused on the device"))
                }
            }
            "BT:Pair:Result" -> {
                boundId = cmd.optString("deviceId")
                send(receipt(cmd, null, null))
            }
            "BT:WIFI:request" -> {
                val list = JSONArray()
                networks.keys.forEachIndexed { i, ssid ->
                    list.put(JSONObject().put("SSID", ssid).put("rssi", -45 - 10 * i).put("pwLen", networks.getValue(ssid).length).put("connected", ssid == joined))
                }
                send(JSONObject().put("cmdId", UUID.randomUUID().toString()).put("cmdType", "BT:WIFI:List").put("cmdData", list.toString()))
            }
            "BT:Config:WIFI" -> {
                val ssid = data.optString("SSID")
                val password = networks[ssid]
                when {
                    password == null -> send(receipt(cmd, 21, "no such network"))
                    password != data.optString("password") -> send(receipt(cmd, 20, "wrong password"))
                    else -> {
                        joined = ssid
                        send(receipt(cmd, null, null))
                    }
                }
            }
            else -> send(receipt(cmd, 12, "unknown command"))
        }
    }

    /** The receipt of [cmd]: a success when [error] is null. */
    private fun receipt(cmd: JSONObject, error: Int?, reason: String?): JSONObject {
        val data = JSONObject().put("cmdId", cmd.getString("cmdId")).put("cmdType", cmd.getString("cmdType"))
            .put("executeResult", if (error == null) "success" else "fail")
        if (error != null) data.put("cmdError", error).put("errorReason", reason)
        if (cmd.getString("cmdType") == "BT:Pair:Result") data.put("result", "success")
        return JSONObject().put("cmdId", UUID.randomUUID().toString()).put("cmdType", "device:cmd:receipt")
            .put("deviceId", boundId ?: "").put("cmdData", data.toString())
    }

    /** [data] as one package: head, whole length, data length, data, data CRC, package CRC. */
    private fun frame(data: ByteArray): ByteArray {
        val body = byteArrayOf(HEAD, HEAD) + le(data.size + 10) + le(data.size) + data + le(crc(data))
        return body + le(crc(body))
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb")
        val WRITE: UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb")
        val NOTIFY: UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")
        val CCC: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private const val HEAD = 0xAA.toByte()

        /** CRC-16, polynomial 0x1021, from 0, bit by bit. */
        fun crc(bytes: ByteArray): Int {
            var crc = 0
            for (b in bytes) {
                crc = crc xor ((b.toInt() and 0xFF) shl 8)
                repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
            }
            return crc and 0xFFFF
        }

        private fun le(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte())

        private fun u16(b: ByteArray, at: Int) = (b[at].toInt() and 0xFF) or ((b[at + 1].toInt() and 0xFF) shl 8)
    }
}
