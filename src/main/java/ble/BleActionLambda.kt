/*
 * Every invoke forwards the same stored key to exitToGuide.
 */
package ble

import app.mqtt2.SessionManager2

/**
 * 调用 SessionManager2.exitToGuide，key 在构造时传入。
 */
internal class BleActionLambda(private val key: String) {
    suspend operator fun invoke() {
        SessionManager2.exitToGuide(key)
    }
}
