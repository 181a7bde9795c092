package app.core

/**
 * The callbacks a screen sets for one request's LiveData; [dispatch] hands each new [Resource]
 * state to them: [callback] on every change (a plain value as a successful state), then by status [onLoading]; [onSuccess] (with the data) and
 * [successCallback], then [onData] with the data when there is some; [onFailure] and
 * [failCallback]; and [onFinished] once the request ended.
 */
class ObservableResult {
    var callback: ((Any?) -> Any?)? = null
    var onLoading: ((Any?) -> Any?)? = null
    var onSuccess: ((Any?) -> Any?)? = null
    var successCallback: ((Any?) -> Any?)? = null
    var onFailure: ((Any?) -> Any?)? = null
    var failCallback: ((Any?) -> Any?)? = null
    var onFinished: ((Any?) -> Any?)? = null
    var onData: ((Any?) -> Any?)? = null

    fun dispatch(value: Any?) {
        callback?.invoke(value as? Resource<*> ?: Resource.success(value))
        val resource = value as? Resource<*> ?: return
        when (resource.status) {
            Resource.LOADING -> onLoading?.invoke(resource)
            Resource.SUCCESS -> {
                onSuccess?.invoke(resource.data)
                successCallback?.invoke(resource)
                resource.data?.let { onData?.invoke(it) }
                onFinished?.invoke(resource)
            }
            Resource.ERROR -> {
                onFailure?.invoke(resource)
                failCallback?.invoke(resource)
                onFinished?.invoke(resource)
            }
        }
    }
}
