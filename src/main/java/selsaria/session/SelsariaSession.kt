package selsaria.session

import selsaria.core.SelsariaHolder

/**
 * One pairing session with a device: [clientHolder] links the device client it runs on, and
 * [errorListener] who hears of its errors (the pairing's manager).
 */
class SelsariaSession {

    var clientHolder: SelsariaHolder? = null

    var errorListener: ErrorListener? = null

    /** Who the session reports its errors to. */
    class ErrorListener(val listener: Any?)
}
