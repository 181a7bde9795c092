package app.tasks2

/** How picked files are brought into the app. */
enum class CopyMode {
    /** The picked uris are used as they are. */
    COPY_NOTHING,

    /** Only HEIC images are converted (to JPEG); the rest are used as they are. */
    COPY_NOTHING_BUT_CVT_HEIC,

    /** Every image is copied as a JPEG. */
    COPY_CVT_IMAGE_TO_JPG,
}
