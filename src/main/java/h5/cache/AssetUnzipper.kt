package h5.cache

import android.content.res.AssetManager
import selsaria.SelsariaConnector
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

//use this class if you need to unzip project from assets to your project local storage
class AssetUnzipper {

    /**
     * Extracts every entry of the zip asset into outputDirectory; FileOutputStream overwrites
     * existing files.
     */
    fun unzipAsset(assetMgr: AssetManager, assetName: String, outputDirectory: String) {
        // Create the output directory if it does not exist
        val folder = File(outputDirectory)
        if (!folder.exists()) {
            folder.mkdirs()
        }

        val `is` = assetMgr.open(assetName)
        val zis = ZipInputStream(`is`)
        var ze = zis.getNextEntry()
        val buffer = ByteArray(4096)
        var count: Int

        while (ze != null) {
            val fileName: String = ze.getName()
            // Entries whose name contains "../" are skipped, not resolved above outputDirectory.
            if (fileName.contains("../")) {
                ze = zis.getNextEntry()
                continue
            }

            if (!ze.isDirectory()) {
                // The full path to extract the entry to
                val fullPath: String = SelsariaConnector.joinPath(outputDirectory, ze.getName())
                val newFile = File(fullPath)
                // createNewFile throws if the parent is missing, so an earlier entry must have
                // created the entry's directory.
                newFile.createNewFile()
                val fos = FileOutputStream(newFile)
                // read returns -1 at the end of the current entry, which ends the copy for that
                // entry only.
                while ((zis.read(buffer).also { count = it }) > 0) {
                    fos.write(buffer, 0, count)
                }
                fos.close()
            } else {
                // Directory, create it
                val fullPath: String = SelsariaConnector.joinPath(outputDirectory, ze.getName())
                val newPath = File(fullPath)
                // mkdir creates one level only, so a nested directory needs its parent listed
                // first.
                newPath.mkdir()
            }
            ze = zis.getNextEntry()
        }
        zis.close()


        // Delete the file
        val file = File(SelsariaConnector.joinPath(outputDirectory, assetName))
        if (file.createNewFile()) file.deleteRecursively()
    }
}
