/*
 * A Glide app module that replaces Glide's loader for GlideUrl-to-InputStream with an OkHttp
 * loader using the client from HttpClientHolder, so network images go through that client.
 */
package com.dorvitec.module.android.utils.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import app.image.HttpClientHolder
import image.ImageCacheHolder
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory as CallFactoryLoaderFactory

/**
 * The annotation lets Glide's annotation processor find this module when the app is built.
 */
@GlideModule
class MvvmGlideModel : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val httpClient = ImageCacheHolder.cacheMap

        //使用 HttpClientHolder 的网络客户端来加载网络图片
        registry.replace(GlideUrl::class.java, InputStream::class.java, CallFactoryLoaderFactory(HttpClientHolder.instance.client))
    }
}
