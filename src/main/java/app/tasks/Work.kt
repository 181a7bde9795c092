/*
 * Describes one task; mainThread decides which of the two dispatchers picks it up.
 */
package app.tasks

data class Work(
    val name: String,
    val delayTs: Long,
    val mainThread: Boolean,
    val coldOnce: Boolean,
    val block: () -> Any?,
)
