package B6

/**
 * Outcome of a permission request: runs [onGranted] when it was granted and [onDenied] when not.
 * [kind] names the request (10: the feedback screen's camera).
 */
class GrantResultHandler(
    val kind: Int,
    private val onGranted: () -> Any?,
    private val onDenied: () -> Any?,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) onGranted() else onDenied()
    }
}
