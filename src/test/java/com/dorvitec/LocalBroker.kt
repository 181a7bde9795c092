package com.dorvitec

import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.TimeUnit

/**
 * Debian's mosquitto (`/usr/sbin/mosquitto`, which `.ci/run` installs) listening on a free port of
 * 127.0.0.1, for the tests of the app's live jobs: [start] it before the app starts (a test class's
 * `@BeforeClass`), [stop] it, by its process id, after. While it runs, the next stand-ins
 * (StandInApp.mqttPort) publish to it.
 */
object LocalBroker {

    private var process: Process? = null

    /** The port it listens on while it runs. */
    var port = 0
        private set

    /** The URL the API stand-in publishes to. */
    val url get() = "tcp://127.0.0.1:$port"

    fun start() {
        port = ServerSocket(0).use { it.localPort }
        val config = File.createTempFile("mosquitto", ".conf").apply {
            deleteOnExit()
            writeText("listener $port 127.0.0.1\nallow_anonymous true\n")
        }
        process = ProcessBuilder("/usr/sbin/mosquitto", "-c", config.path).redirectErrorStream(true)
            .redirectOutput(File(System.getProperty("java.io.tmpdir"), "mosquitto-$port.log")).start()
        val end = System.currentTimeMillis() + 10_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(process!!.isAlive && System.currentTimeMillis() < end) { "mosquitto did not start on port $port" }
            Thread.sleep(50)
        }
        StandInApp.mqttPort = port
    }

    fun stop() {
        StandInApp.mqttPort = null
        val p = process ?: return
        Runtime.getRuntime().exec(arrayOf("kill", p.pid().toString())).waitFor()
        p.waitFor(5, TimeUnit.SECONDS)
        process = null
    }
}
