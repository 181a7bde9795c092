package events

import app.core.Resource
import ui.dialog.BaseLiveDataFragment

/**
 * Reacts to the states of a request observed by a screen: loading starts ([onBind]), loading ends
 * without a result ([onUnbind]) and a result arrives ([onRebind]).
 */
interface ObserverListener {
    fun onBind(fragment: BaseLiveDataFragment, data: Resource<*>)

    fun onUnbind(fragment: BaseLiveDataFragment, data: Resource<*>)

    fun onRebind(fragment: BaseLiveDataFragment, data: Resource<*>)
}
