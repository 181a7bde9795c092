package app.rtsp

import java.io.IOException

/** The server refused the transport asked for in SETUP (for example UDP where only TCP is offered). */
class TransportException(message: String) : IOException(message)
