/*
 * Value holder for a known file type: an extension name, its MIME type and an optional hex
 * signature of the file's leading bytes that FileTypes matches against. Equality compares all
 * three fields, and hashCode feeds all three through Utils.hashAndMultiply. typeHead is mutable,
 * so changing it on an instance held in a hashed collection changes its equality and hash.
 */
package app.core

import util.Utils

class FileTypeInfo(val name: String, val mimeType: String, var typeHead: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FileTypeInfo) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (mimeType != other.mimeType) {
            return false
        }
        if (typeHead != other.typeHead) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return (Utils.hashAndMultiply(31 * (name.hashCode()), 31, mimeType) + (typeHead?.hashCode()
            ?: 0))
    }

    override fun toString(): String {
        return "FileTypeInfo(name=" + name + ", mimeType=" + mimeType + ", typeHead=" + typeHead + ")"
    }
}
