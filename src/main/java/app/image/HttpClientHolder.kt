package app.image

import image.ImageCacheHolder
import okhttp3.OkHttpClient

/** Holds the OkHttp client that network image loads go through. */
class HttpClientHolder private constructor() {

    /** The image client, kept in ImageCacheHolder's map under [CLIENT_NAME]. */
    val client: OkHttpClient
        get() = ImageCacheHolder.cacheMap.getOrPut(CLIENT_NAME) { OkHttpClient() }

    companion object {
        const val CLIENT_NAME = "image"

        val instance: HttpClientHolder by lazy { HttpClientHolder() }
    }
}
