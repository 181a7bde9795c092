// Stand-in for Firebase's LazySet (no registry here serves Firebase): the set of values of several
// providers, each asked for its value only when the set is first read; providers added later join
// it.
package com.google.firebase.components

import com.google.firebase.inject.Provider

class LazySet<T>(providers: Collection<Provider<T>>) : Provider<Set<T>> {

    private val pending = LinkedHashSet(providers)
    private var values: MutableSet<T>? = null

    @Synchronized
    fun add(provider: Provider<T>) {
        val current = values
        if (current == null) pending.add(provider) else current.add(provider.get())
    }

    @Synchronized
    override fun get(): Set<T> {
        val current = values ?: LinkedHashSet<T>().also { set ->
            pending.forEach { set.add(it.get()) }
            pending.clear()
            values = set
        }
        return HashSet(current)
    }
}
