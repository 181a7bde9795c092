/*
 * Pairs a content `Uri` with a flag for whether descendant URIs also trigger. Two triggers are
 * equal only when both the URI and the flag match, and the hash uses the same two fields.
 */
package app.media2

import android.net.Uri

class ContentUriTrigger(
    @JvmField val uri: Uri,
    @JvmField val triggersForDescendants: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that: ContentUriTrigger = other as ContentUriTrigger
        return if (uri != that.uri) false else triggersForDescendants == that.triggersForDescendants
    }

    override fun hashCode(): Int {
        var result: Int = uri.hashCode()
        result = 31 * result + triggersForDescendants.hashCode()
        return result
    }
}
