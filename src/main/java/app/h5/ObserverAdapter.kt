/*
 * Adapts a one-argument Kotlin function into an androidx lifecycle Observer, so each value it
 * receives is passed straight to that function. The many typed constructors cast their specific
 * callback type to Function1<Any?, Unit> and hand it to the primary constructor. Equality and
 * hashing follow the wrapped function through FunctionAdapter, so two adapters around the same
 * function count as the same observer.
 */
package app.h5

import androidx.lifecycle.Observer
import app.history.HistoryFragmentClickAction
import home.loader.HomeFragmentLambda
import app.mine.MineClickHandler
import app.mqtt.ProbeListUpdater
import app.mqtt.ViewStubClickHandler
import app.mqtt.FloatingClickHandler
import app.pairing.selsaria.BtConnectingClickHandler
import app.dalronix.WifiSearchClickLambda
import app.searchhistory.SearchResultCallback
import app.settings.NotificationsSettingsCallback
import app.auth.GuideFragmentClickHandler
import app.ui.callbacks.MultiActionCallback
import app.ui.callbacks.SwitchingCallback
import app.ui.dispatch.CallbackDispatcher
import app.mqtt2.MultiLambda
import app.ui.listeners.LambdaDispatcher
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

@Suppress("UNCHECKED_CAST")
class ObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    /**
     * Each secondary constructor relies on an unchecked cast, so a callback type that does not
     * implement Function1 throws ClassCastException here.
     */
    constructor(function: LambdaDispatcher) : this(function as Function1<Any?, Unit>)
    constructor(function: HistoryFragmentClickAction) : this(function as Function1<Any?, Unit>)
    internal constructor(function: HomeFragmentLambda) : this(function as Function1<Any?, Unit>)
    constructor(function: MultiActionCallback) : this(function as Function1<Any?, Unit>)
    constructor(function: MineClickHandler) : this(function as Function1<Any?, Unit>)
    constructor(function: ProbeListUpdater) : this(function as Function1<Any?, Unit>)
    constructor(function: ViewStubClickHandler) : this(function as Function1<Any?, Unit>)
    constructor(function: FloatingClickHandler) : this(function as Function1<Any?, Unit>)
    constructor(function: BtConnectingClickHandler) : this(function as Function1<Any?, Unit>)
    internal constructor(function: WifiSearchClickLambda) : this(function as Function1<Any?, Unit>)
    constructor(function: SearchResultCallback) : this(function as Function1<Any?, Unit>)
    constructor(function: NotificationsSettingsCallback) : this(function as Function1<Any?, Unit>)
    constructor(function: GuideFragmentClickHandler) : this(function as Function1<Any?, Unit>)
    constructor(function: CallbackDispatcher) : this(function as Function1<Any?, Unit>)
    constructor(function: MultiLambda) : this(function as Function1<Any?, Unit>)
    constructor(function: SwitchingCallback) : this(function as Function1<Any?, Unit>)

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Matches any Observer that is also a FunctionAdapter wrapping an equal function, so a fresh
     * adapter around the same function equals an existing one.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate)
    }

    /**
     * Hashes only the function, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()

    /**
     * Exposes the wrapped function so other adapters' equals can compare against it.
     */
    override fun getFunctionDelegate(): Function<*> = function
}
