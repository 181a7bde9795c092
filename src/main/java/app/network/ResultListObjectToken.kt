/*
 * Subclassing TypeToken keeps DorvitecApiBean.ResultList<Any> readable for Gson at runtime.
 */
package app.network

import com.google.gson.reflect.TypeToken
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

@Suppress("unused")
private class ResultListObjectToken : TypeToken<DorvitecApiBean.ResultList<Any>>()
