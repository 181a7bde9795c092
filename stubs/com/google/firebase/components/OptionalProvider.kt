// Stand-in for Firebase's OptionalProvider (no registry here serves Firebase): a Provider whose
// value comes from a provider that may only be set later; until then it gives null.
package com.google.firebase.components

import com.google.firebase.inject.Provider

class OptionalProvider<T> : Provider<T?> {

    @Volatile
    private var delegate: Provider<T>? = null

    fun set(provider: Provider<T>) {
        synchronized(this) {
            check(delegate == null) { "provider is already set" }
            delegate = provider
        }
    }

    override fun get(): T? = delegate?.get()
}
