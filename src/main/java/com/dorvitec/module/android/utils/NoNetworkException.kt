package com.dorvitec.module.android.utils

import java.io.IOException

/** A request failed because the host could not be resolved: the device has no network. */
class NoNetworkException : IOException("No network")
