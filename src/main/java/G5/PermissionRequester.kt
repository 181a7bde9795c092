package G5

/** Asks the user for one runtime permission and reports whether it was granted. */
interface PermissionRequester {
    fun request(permission: String, callback: (Boolean) -> Unit)
}
