package R5

/**
 * The callback handed to a permission requester: passes whether the permission was granted on to
 * [handler]. [kind] names the request (21: the feedback screen's camera).
 */
class PermissionCallback(private val handler: (Boolean) -> Unit, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        handler(granted)
    }
}
