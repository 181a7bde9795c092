package mediautil

/** Takes one integer sample (for example a level or a count) when asked. */
fun interface Sampler {
    fun sample(): Int
}
