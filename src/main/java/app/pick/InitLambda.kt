package app.pick

/** Makes the value a lazy holds, by kind: 13 - an empty list (the scroll-refresh listeners of a list adapter). */
class InitLambda(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        13 -> ArrayList<Any?>()
        else -> throw IllegalArgumentException("no value of kind $kind")
    }
}
