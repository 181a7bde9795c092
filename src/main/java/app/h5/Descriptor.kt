package app.h5

/**
 * Downloads one H5 package: (target dir, file name, url, on success, on failure).
 */
typealias Descriptor = (String, String, String, () -> Any?, () -> Any?) -> Unit
