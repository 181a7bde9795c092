/*
 * An OkHttp request body that also keeps its parameters as a plain string.
 */
package com.dorvitec.module.android.utils

import androidx.annotation.Keep
import okhttp3.RequestBody

@Keep
abstract class ParamsStrRequestBody(val paramsStr: String) : RequestBody()
