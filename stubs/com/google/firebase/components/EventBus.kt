// Stand-in for Firebase's EventBus (no registry here serves Firebase): delivers one event to one
// subscribed handler. The one-letter static keeps the name that the project's
// com.google.firebase.components.a_2 calls.
package com.google.firebase.components

import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler

object EventBus {

    /** entry: a subscribed handler (its value: where it was subscribed); the handler gets the event. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(entry: Map.Entry<*, *>, event: Event<*>) {
        (entry.key as EventHandler<Any?>).handle(event as Event<Any?>)
    }
}
