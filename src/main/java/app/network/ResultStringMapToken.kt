/*
 * Subclassing TypeToken captures Result<LinkedTreeMap<String, String>>, so Gson can parse the
 * result payload as a string-to-string map.
 */
package app.network

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

@Suppress("unused")
private class ResultStringMapToken : TypeToken<DorvitecApiBean.Result<LinkedTreeMap<String, String>>>()
