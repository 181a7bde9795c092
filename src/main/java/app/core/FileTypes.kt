/*
 * Maps a file name to a FileTypeInfo from a lazily loaded list. It matches first on the lowercase
 * text after the last dot. If there is no dot or no name matches, it reads the file's first 10
 * bytes as hex and picks the first type whose typeHead occurs in that string. The list comes from
 * InitialValueProvider(11) on first use and is shared by both lookups.
 */
package app.core

import app.core2.DebugFlags
import app.device.InitialValueProvider
import java.io.FileInputStream
import java.util.Locale

object FileTypes {
    val types = lazy { InitialValueProvider(11)() as List<FileTypeInfo> };

    fun forFileName(fileName: String?): FileTypeInfo? {
        var name = fileName;
        name ?: return null
        var t = name.lastIndexOf(".");
        // Example: Report.PDF yields pdf, while notes has no dot and goes straight to the header
        // check.
        if (t < 0) {
            return detectByHeader(name);
        } else {
            t = t + 1;
            name = name.substring(t);
        }
        name = name.lowercase(Locale.ROOT);

        val type = types.value.find {
            it.name == name;
        }

        // The original full name is passed on, and detectByHeader opens it as a file path.
        return type ?: detectByHeader(fileName);

    }

    // Matches the hex of the first 10 bytes of the file against the known type heads
    fun detectByHeader(fileName: String?): FileTypeInfo? {
        var path = fileName;
        if (path == null) {
            return null;
        }

        var sign: String? = null;

        try {
            var size = 10;
            // Errors while opening or reading leave sign null, so the method returns null.
            sign = FileInputStream(path).use { fis ->
                val buffer = ByteArray(size)
                var offset = 0;
                // The count returned by read is not checked, so a file shorter than 10 bytes
                // leaves zero bytes that encode as 00.
                fis.read(buffer, offset, size);
                val builder = StringBuilder()
                for (i in 0 until size) {
                    // Masking with 0xff maps negative bytes to 0..255, and single digits get a
                    // leading 0. Example: byte -1 gives ff and byte 10 gives 0a, so 10 bytes
                    // always give 20 hex characters.
                    val hex = Integer.toHexString(buffer[i].toInt() and 0xff)
                    if (hex.length < 2) {
                        builder.append(0)
                    }
                    builder.append(hex)
                }
                builder.toString();
            }
        } catch (e: Throwable) {
            if (DebugFlags.debug || DebugFlags.logEnabled) {
                e.printStackTrace();
            }
        }

        if (sign != null) {
            return types.value.find {
                val typeHead = it.typeHead
                if (typeHead == null) {
                    false;
                } else {
                    // contains matches the head anywhere in the 20 characters, not only at the
                    // start, and find returns the first match in list order.
                    sign.contains(typeHead);
                }
            };
        } else {
            return null;
        }

    }

}
