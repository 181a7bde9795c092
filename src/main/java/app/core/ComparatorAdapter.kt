package app.core

/**
 * Orders values by the key [selector] gives for each (keys must be Comparable; null first):
 * kind 0 ascending, any other kind descending.
 */
class ComparatorAdapter<T>(val selector: (T) -> Any?, val kind: Int) : Comparator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: T, b: T): Int {
        val result = compareValues(selector(a) as Comparable<Any>?, selector(b) as Comparable<Any>?)
        return if (kind == 0) result else -result
    }
}
