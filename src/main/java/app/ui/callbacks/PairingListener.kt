package app.ui.callbacks

/**
 * A page that follows a device pairing: the Bluetooth connecting page, told of its progress
 * (animateProgress), timeout (onTimeout) and security and configuration results.
 */
interface PairingListener
