package app.network

import com.google.gson.reflect.TypeToken
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * Subclass keeps the generic type DorvitecApiBean available to Gson at runtime.
 */
@Suppress("unused")
private class ApiBeanToken : TypeToken<DorvitecApiBean>()
