/*
 * Wraps one of three deferred calls as a Runnable. Kinds 0 and 1 pass a provider to
 * ComponentRuntime helpers; any other kind passes a map entry and an event to EventBus.a.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class a_2 implements Runnable {
    public final int c;
    public final Object m;
    public final Object e;

    public a_2(int kind, Object first, Object second) {
        this.c = kind;
        this.m = first;
        this.e = second;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                ComponentRuntime.b((OptionalProvider)this.m, (Provider)this.e);
                return;
            case 1:
                ComponentRuntime.d((LazySet)this.m, (Provider)this.e);
                return;
            // Every kind other than 0 and 1 lands here, and the casts throw ClassCastException if
            // the objects are of other types.
            default:
                EventBus.a((Map.Entry)this.m, (Event)this.e);
        }
    }
}
