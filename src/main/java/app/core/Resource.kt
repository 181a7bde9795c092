package app.core

/**
 * The state of one request as LiveData carries it: [LOADING], then [SUCCESS] with [data] or
 * [ERROR] with [message] and [code].
 */
class Resource<T>(
    val status: Int,
    val data: T?,
    val message: String? = null,
    val code: Int? = null,
) {
    /** Other names the callers read the status under. */
    val state: Int get() = status
    val type: Int get() = status

    val isLoading: Boolean get() = status == LOADING
    val isSuccess: Boolean get() = status == SUCCESS
    val isError: Boolean get() = status == ERROR

    override fun toString(): String = "Resource(status=$status, data=$data, message=$message, code=$code)"

    companion object {
        const val LOADING = 1
        const val SUCCESS = 2
        const val ERROR = 3

        @JvmStatic
        fun <T> loading(data: T? = null): Resource<T> = Resource(LOADING, data)

        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(SUCCESS, data)

        @JvmStatic
        fun <T> error(message: String?, code: Int? = null, data: T? = null): Resource<T> =
            Resource(ERROR, data, message, code)
    }
}
