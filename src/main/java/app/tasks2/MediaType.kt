package app.tasks2

/** What the media picker lets the user choose. */
enum class MediaType {
    IMAGE,
    IMAGE_AND_VIDEO,
    VIDEO,
}
