package com.dorvitec

import app.analytics.util.AppUtils
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections

/**
 * A server on this machine that answers the API [path] with [answer] (404 for any other path),
 * with the app's own custom base URL setting pointed at it. [bodies] holds the request bodies that
 * reached [path], in order.
 */
class LocalApi(private val path: String, private val answer: String) {
    val bodies: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { ex ->
            val hit = ex.requestURI.path == path
            if (hit) bodies.add(ex.requestBody.readBytes().toString(Charsets.UTF_8))
            val bytes = (if (hit) answer else "").toByteArray()
            ex.sendResponseHeaders(if (hit) 200 else 404, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
        }
        start()
    }

    init {
        AppUtils.saveValue("http://localhost:${server.address.port}/", "env_custom_base_url")
        AppUtils.saveValue(true, "env_custom_base_url_enabled")
    }

    fun stop() = server.stop(0)
}
