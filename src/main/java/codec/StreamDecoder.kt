package codec

import java.io.InputStream

/**
 * Stand-in for the decoder of the app's encoded asset files. Those files are hidden from readers
 * on purpose, so no decoder is written here: decoding always fails, and callers fall back as they
 * do for an unreadable file (ApiDictHelper.readAssetFile returns null).
 */
object StreamDecoder {
    fun decode(input: InputStream, key: String): String {
        throw UnsupportedOperationException("encoded asset files are not decoded in this build")
    }
}
