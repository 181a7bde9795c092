/*
 * Gives the ApiClient, read from AppApi on each access.
 */
package app.api

import api.AppApi
import app.network.ApiClient

/**
 * 应用使用的接口客户端
 */
object ApiProvider {
    val appApi: ApiClient
        get() = AppApi
}
