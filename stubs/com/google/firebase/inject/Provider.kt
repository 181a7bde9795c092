// Stand-in for Firebase's com.google.firebase.inject.Provider (no registry here serves Firebase):
// hands out a value made or found on demand.
package com.google.firebase.inject

fun interface Provider<T> {
    fun get(): T
}
