package loader

/** Loads the app's native libraries; the helper built from one finds them in the APK. */
interface LibraryLoader
