package livedata

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.ObservableResult
import app.core.Resource
import app.core2.DebugFlags
import app.view.OnViewClickListener
import click.ClickThrottle
import com.google.android.material.resources.MaterialResources

/**
 * Helpers around LiveData: request states ([Resource]) set or posted, plain values set from any
 * thread, observing, plus the device ids the app keeps once read and a few view checks.
 */
object LiveDataUtils {

    /* ---- device ids, read once and kept for the process ---- */

    @JvmStatic
    var androidId: String? = null

    @JvmStatic
    var widevineId: String? = null

    @JvmStatic
    var pseudoId: String? = null

    @JvmStatic
    var guid: String? = null

    /* ---- request states (set on the main thread, posted from any other) ---- */

    private fun isLoadingValue(value: Any?): Boolean = (value as? Resource<*>)?.status == Resource.LOADING

    /** True while the request behind [liveData] is loading. */
    @JvmStatic
    fun isLoading(liveData: LiveData<*>): Boolean = isLoadingValue(liveData.value)

    @JvmStatic
    fun isBusy(liveData: LiveData<*>): Boolean = isLoadingValue(liveData.value)

    @JvmStatic
    fun isRunning(liveData: LiveData<*>): Boolean = isLoadingValue(liveData.value)

    /** A load is skipped while the last one is still running. */
    @JvmStatic
    fun shouldSkipLoad(liveData: LiveData<*>): Boolean = isLoadingValue(liveData.value)

    @JvmStatic
    fun shouldSkipLoad(liveData: Lazy<LiveData<*>>): Boolean = isLoadingValue(liveData.value.value)

    @Suppress("UNCHECKED_CAST")
    private fun set(liveData: MutableLiveData<*>, value: Any?) {
        (liveData as MutableLiveData<Any?>).value = value
    }

    @Suppress("UNCHECKED_CAST")
    private fun post(liveData: MutableLiveData<*>, value: Any?) {
        (liveData as MutableLiveData<Any?>).postValue(value)
    }

    /** Sets on the main thread, posts from any other. */
    private fun setOrPostValue(liveData: MutableLiveData<*>, value: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) set(liveData, value) else post(liveData, value)
    }

    @JvmStatic
    fun setLoading(liveData: MutableLiveData<*>) = setOrPostValue(liveData, Resource.loading<Any?>())

    @JvmStatic
    fun setSuccess(liveData: MutableLiveData<*>, data: Any?) = setOrPostValue(liveData, Resource.success(data))

    /**
     * [mask] is the default-argument mask that the decompiled callers pass on; it is not used.
     */
    @JvmStatic
    fun setError(liveData: MutableLiveData<*>, message: String?, code: Int? = null, mask: Int = 0) =
        setOrPostValue(liveData, Resource.error<Any?>(message, code))

    @JvmStatic
    fun postLoading(liveData: MutableLiveData<*>) = post(liveData, Resource.loading<Any?>())

    @JvmStatic
    fun postSuccess(liveData: MutableLiveData<*>, data: Any?) = post(liveData, Resource.success(data))

    @JvmStatic
    fun postError(liveData: MutableLiveData<*>, message: String?, code: Int? = null, mask: Int = 0) =
        post(liveData, Resource.error<Any?>(message, code))

    /* ---- plain values ---- */

    @JvmStatic
    fun update(liveData: MutableLiveData<*>, value: Any?) = setOrPostValue(liveData, value)

    /** A store of request states gets [value] as a successful one. */
    @JvmStatic
    @JvmName("updateState")
    fun <T> update(liveData: MutableLiveData<Resource<T>>, value: T) = setOrPostValue(liveData, Resource.success(value))

    /**
     * Publishes [value] only when it differs from the current one; a LiveData that holds
     * [Resource] states gets it as a successful one.
     */
    @JvmStatic
    fun updateValue(liveData: MutableLiveData<*>, value: Any?) {
        val current = liveData.value
        if (current is Resource<*>) {
            if (current.data != value || current.status != Resource.SUCCESS) setOrPostValue(liveData, Resource.success(value))
        } else if (current != value) {
            setOrPostValue(liveData, value)
        }
    }

    @JvmStatic
    fun setOrPost(liveData: MutableLiveData<*>, value: Any?) = setOrPostValue(liveData, value)

    @JvmStatic
    fun setValueSafely(liveData: MutableLiveData<*>, value: Any?) = setOrPostValue(liveData, value)

    @JvmStatic
    fun setLiveValue(liveData: MutableLiveData<*>, value: Any?) = setOrPostValue(liveData, value)

    @JvmStatic
    @JvmName("setLiveState")
    fun <T> setLiveValue(liveData: MutableLiveData<Resource<T>>, value: T) = update(liveData, value)

    @JvmStatic
    fun resetValue(liveData: MutableLiveData<*>, value: Any?) = setOrPostValue(liveData, value)

    @JvmStatic
    fun setValue(liveData: MutableLiveData<*>, value: Any?) = setOrPostValue(liveData, value)

    @JvmStatic
    fun emit(liveData: MutableLiveData<*>, value: Any?) = setOrPostValue(liveData, value)

    @JvmStatic
    fun notifyUser(liveData: MutableLiveData<*>, value: Any?) = setOrPostValue(liveData, value)

    @JvmStatic
    fun postMessage(liveData: MutableLiveData<*>, value: Any?) = post(liveData, value)

    /** Wraps [data] as a successful [Resource]. */
    @JvmStatic
    fun setData(liveData: MutableLiveData<*>, data: Any?) = setOrPostValue(liveData, Resource.success(data))

    /** The data of the [Resource] that [liveData] holds, or its plain value. */
    @JvmStatic
    fun dataOf(liveData: LiveData<*>): Any? = liveData.value.let { if (it is Resource<*>) it.data else it }

    @JvmStatic
    fun valueOf(liveData: LiveData<*>): Any? = dataOf(liveData)

    @JvmStatic
    fun read(liveData: LiveData<*>): Any? = dataOf(liveData)

    @JvmStatic
    fun currentValue(liveData: LiveData<*>): Any? = dataOf(liveData)

    /* ---- observing ---- */

    /**
     * Observes the request states in [liveData] for [owner]'s lifetime: [setup] sets the callbacks
     * of one [ObservableResult], which each value goes to.
     */
    @JvmStatic
    fun observe(liveData: LiveData<*>, owner: LifecycleOwner, setup: (ObservableResult) -> Any?) {
        val result = ObservableResult()
        setup(result)
        liveData.observe(owner, Observer { result.dispatch(it) })
    }

    /** Like [observe], skipping null values. */
    @JvmStatic
    fun <T> observeNonNull(liveData: LiveData<T>, owner: LifecycleOwner, action: (T) -> Any?) {
        liveData.observe(owner, Observer { if (it != null) action(it) })
    }

    @JvmStatic
    fun <T> observeData(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) {
        liveData.observe(owner, Observer { block(it) })
    }

    /* ---- clicks ---- */

    /** Hands the click on unless another was accepted within DebugFlags.clickInterval. */
    @JvmStatic
    fun dispatchClick(listener: OnViewClickListener, view: View) {
        val now = System.currentTimeMillis()
        if (now - ClickThrottle.lastClickTime >= DebugFlags.clickInterval) {
            ClickThrottle.lastClickTime = now
            listener.handleClick(view)
        }
    }

    @JvmStatic
    fun handleClick(listener: OnViewClickListener, view: View) = dispatchClick(listener, view)

    /* ---- checks for styled views ---- */

    @JvmStatic
    fun checkArgument(expression: Boolean, message: Any) {
        require(expression) { message.toString() }
    }

    @JvmStatic
    fun checkNonNegative(value: Int): Int {
        require(value >= 0) { "value must be non-negative" }
        return value
    }

    @JvmStatic
    fun getColorStateList(context: Context, attributes: TypedArray, index: Int): ColorStateList? =
        MaterialResources.getColorStateList(context, attributes, index)
}
