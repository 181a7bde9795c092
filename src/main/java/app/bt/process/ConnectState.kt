package app.bt.process

/**
 * The state of the Bluetooth link of the pairing screens.
 */
enum class ConnectState {
    NotConnect,
    Connecting,
    Connected,
}
