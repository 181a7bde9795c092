package app.h5

/** Fixed names of the H5 package. */
object Constants {
    /** Assets folder that holds the bundled H5 package zip. */
    const val DIR = "devicesH5"
}
