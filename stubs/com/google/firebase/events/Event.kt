// Stand-in for Firebase's com.google.firebase.events.Event (no registry here serves Firebase): a
// typed payload published to the EventHandlers subscribed to its type.
package com.google.firebase.events

class Event<T>(val type: Class<T>, val payload: T) {
    override fun toString(): String = "Event(type=${type.name}, payload=$payload)"
}

fun interface EventHandler<T> {
    fun handle(event: Event<T>)
}
