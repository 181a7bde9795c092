package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for events: each set value bumps [currentVersion], and an observer hears only the
 * values set after it was added (through [VersionGuardObserver]), not the one already held.
 */
@Suppress("UNCHECKED_CAST")
class Analytics : MutableLiveData<Any?>() {

    @Volatile
    var currentVersion = 0L

    override fun setValue(value: Any?) {
        currentVersion++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        super.observe(owner, VersionGuardObserver(this, currentVersion, observer as Observer<Any?>))
    }

    override fun observeForever(observer: Observer<in Any?>) {
        super.observeForever(VersionGuardObserver(this, currentVersion, observer as Observer<Any?>))
    }
}
