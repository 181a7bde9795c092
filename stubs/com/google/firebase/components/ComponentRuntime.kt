// Stand-in for Firebase's ComponentRuntime (no registry here serves Firebase): the two steps that
// join a provider made late to those waiting for it. The one-letter statics keep the names that
// the project's com.google.firebase.components.a_2 calls.
package com.google.firebase.components

import com.google.firebase.inject.Provider

object ComponentRuntime {

    /** Fills an optional dependency with its provider. */
    @JvmStatic
    fun <T> b(optional: OptionalProvider<T>, provider: Provider<T>) = optional.set(provider)

    /** Adds a provider to a set dependency. */
    @JvmStatic
    fun <T> d(set: LazySet<T>, provider: Provider<T>) = set.add(provider)
}
