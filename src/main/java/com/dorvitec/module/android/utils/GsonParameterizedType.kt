package com.dorvitec.module.android.utils

import java.lang.reflect.ParameterizedType

/**
 * A parameterized type described by hand (raw type and type arguments), for Gson to parse a
 * generic response; [T] names the type it stands for.
 */
abstract class GsonParameterizedType<T> : ParameterizedType
