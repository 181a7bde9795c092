package factory

/** Makes a new, empty, mutable list each time it is asked. */
interface ObjectFactory {
    fun createList(): Any
}
