package h5.cache

class VersionInfo(val version:Int,val fileName:String, val url:String?) {
    /**
     * Two infos are equal when version and fileName match; url is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other is VersionInfo) {
            return version == other.version && fileName == other.fileName
        }
        return false
    }

    override fun hashCode(): Int {
        var value = version
        value = 31 * value
        value = (value + fileName.hashCode()) * 31
        url?.let {
            value += url.hashCode()
        }
        return value
    }

    override fun toString(): String {
        if (url == null) {
            return "{$version, $fileName}"
        }
        return "{$version, $fileName, url $url}"
    }
}
