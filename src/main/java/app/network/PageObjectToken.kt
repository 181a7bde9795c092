/*
 * Subclassing TypeToken keeps DorvitecApiBean.Page<Any> readable for Gson at runtime.
 */
package app.network

import com.google.gson.reflect.TypeToken
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

@Suppress("unused")
private class PageObjectToken : TypeToken<DorvitecApiBean.Page<Any>>()
