/*
 * Identifies a cached H5 package by version number and zip file name, with an optional download
 * url. The secondary constructor reads these from the newest non-temporary version folder on disk.
 */
package h5.cache

class VersionInfo(val version:Int,val fileName:String, val url:String?) {
    /**
     * The package unpacked last under [dir]: the newest "v{version}_{n}" folder (temporary ones
     * aside) and the zip in it; version 0 and "" when there is none.
     */
    constructor(dir: String) : this(newestDir(dir)?.let { versionOf(it) } ?: 0, newestDir(dir)?.let { zipIn(it) } ?: "", null)

    companion object {
        // Folders without an underscore or still marked "_tmp" are excluded; the first after
        // sorting is taken.
        private fun newestDir(dir: String): java.io.File? = java.io.File(dir).listFiles()
            ?.filter { it.isDirectory && it.name.startsWith("v") && it.name.contains("_") && !it.name.endsWith("_tmp") }
            ?.sortedWith(app.sort.SortComparator(10))?.firstOrNull()

        private fun versionOf(folder: java.io.File): Int? =
            folder.name.substring(1, folder.name.lastIndexOf('_')).toIntOrNull()

        private fun zipIn(folder: java.io.File): String? =
            folder.listFiles()?.firstOrNull { it.isFile && it.name.endsWith(".zip") }?.name
    }

    override fun equals(other: Any?): Boolean {
        if (other is VersionInfo) {
            // url is ignored, so two infos for the same package from different sources compare
            // equal.
            return version == other.version && fileName == other.fileName
        }
        return false
    }

    override fun hashCode(): Int {
        var value = version
        value = 31 * value
        // Matches equals by mixing only version and fileName; example: version 2 → (62 +
        // fileName.hashCode()) * 31.
        value = (value + fileName.hashCode()) * 31
        return value
    }

    override fun toString(): String {
        if (url == null) {
            return "{$version, $fileName}"
        }
        return "{$version, $fileName, url $url}"
    }
}
