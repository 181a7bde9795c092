/*
 * Holds a toast's mutable title and description, and toString prints them as first and second.
 */
package app.norribex

data class ToastContent(
    var title: String,
    var desc: String
) {
    override fun toString(): String = "TwoString(first=$title, second=$desc)"
}
