package app.base

/** Base of the package-name holders: the package name and its kind. */
abstract class DeviceCountryHelperBase(val packageName: String, val kind: Int)
