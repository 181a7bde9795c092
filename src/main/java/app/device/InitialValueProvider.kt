package app.device

import android.media.AudioAttributes
import android.media.SoundPool
import androidx.lifecycle.MutableLiveData
import app.core.FileTypeInfo
import app.core2.AppContext
import org.litepal.LitePal

/**
 * Builds the first value of a lazy holder; kind picks which: 11 the known file types, 14 the
 * sound-effect pool, 15 the notification sound pool, 16 the initialised database, 24 the
 * Bluetooth command updates, 25 the MQTT device updates.
 */
class InitialValueProvider(private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        11 -> arrayListOf(
            // name (extension), MIME type, hex of the file's first bytes
            FileTypeInfo("jpg", "image/jpeg", "ffd8ff"),
            FileTypeInfo("jpeg", "image/jpeg", "ffd8ff"),
            FileTypeInfo("png", "image/png", "89504e47"),
            FileTypeInfo("gif", "image/gif", "47494638"),
            FileTypeInfo("webp", "image/webp", null),
            FileTypeInfo("bmp", "image/bmp", "424d"),
            FileTypeInfo("heic", "image/heic", null),
            FileTypeInfo("mp4", "video/mp4", "0000001866747970"),
            FileTypeInfo("mov", "video/quicktime", "6d6f6f76"),
            FileTypeInfo("mp3", "audio/mpeg", "494433"),
            FileTypeInfo("pdf", "application/pdf", "25504446"),
            FileTypeInfo("zip", "application/zip", "504b0304"),
            // An app update: named by its extension (its head is a zip's, which comes first).
            FileTypeInfo("apk", "application/vnd.android.package-archive", "504b0304"),
            FileTypeInfo("txt", "text/plain", null),
            FileTypeInfo("html", "text/html", null),
            FileTypeInfo("json", "application/json", null),
        )
        14 -> buildSoundPool(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION, 4)
        15 -> buildSoundPool(AudioAttributes.USAGE_NOTIFICATION, 1)
        16 -> {
            LitePal.initialize(AppContext.app)
            LitePal
        }
        24 -> MutableLiveData<Any?>()
        25 -> MutableLiveData<Any?>()
        else -> throw IllegalArgumentException("unknown kind $kind")
    }

    private fun buildSoundPool(usage: Int, maxStreams: Int): SoundPool =
        SoundPool.Builder()
            .setMaxStreams(maxStreams)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(usage)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .build()
}
