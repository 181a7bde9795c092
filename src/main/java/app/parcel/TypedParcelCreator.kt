/*
 * One Parcelable.Creator serves many types, with the integer kind choosing both the type
 * createFromParcel rebuilds and the element type newArray allocates. Most kinds hand the parcel to
 * the target type's own CREATOR, while some read fields directly in a fixed order. Kind 9 instead
 * converts a framework MediaDescription into a MediaDescriptionCompat. Library-private types are
 * reached through libraryCreator, which loads the class by name and reads its static CREATOR field
 * by reflection. Kinds 0 to 28 each have a branch in both methods, and any other value falls to
 * the spinner saved state in both, so the two switches must stay in step.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat


import calendar.Segment
import calendar.Size2
import calendar.Timestamp


import android.support.v4.media.session.PlaybackStateCompat.CustomAction

import log.Logger2

import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.drm.DrmInitData.SchemeData

import android.support.v4.os.ResultReceiver

import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest




// One creator shared by many parcelable types; kind selects the type.
class TypedParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {

    /**
     * Parcel reads are sequential, so each branch must consume values in exactly the order the
     * writer for that kind wrote them; one extra or missing read shifts every later value.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        var result: Any?

        when (kind) {
            
            // The reflective lookup is repeated on every call; no creator is cached.
            24 -> return libraryCreator(BACK_STACK_STATE).createFromParcel(parcel)
            23 -> return libraryCreator(BACK_STACK_RECORD_STATE).createFromParcel(parcel)
            22 -> {
                // The sender is required: a null read fails at the !! with a NullPointerException.
                val sender = parcel.readParcelable<Parcelable>(IntentSender::class.java.classLoader)!! as IntentSender
                val intent = parcel.readParcelable<Parcelable>(Intent::class.java.classLoader) as Intent?
                val flagsMask = parcel.readInt()
                // The int read inline here goes to setFlags as the flag values, while the earlier
                // one is the mask, so on the parcel the mask precedes the values.
                return IntentSenderRequest.Builder(sender).setFillInIntent(intent).setFlags(parcel.readInt(), flagsMask).build()
            }
            21 -> {
                // The result code is read before the presence marker for the intent.
                val resultCode = parcel.readInt()
                var intent: Intent? = null
                // A non-zero marker means an intent follows.
                if (parcel.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(parcel)
                }
                return ActivityResult(resultCode, intent)
            }
            // Requirements is rebuilt from a single int.
            20 -> return Requirements(parcel.readInt())
            19 -> {
                // The receiver reads its binder: the local interface when in-process, otherwise a
                // proxy around the binder.
                result = ResultReceiver.CREATOR.createFromParcel(parcel)
                return result
            }
            
            // The name comes before the code.
            25 -> return libraryCreator(LAUNCHED_FRAGMENT_INFO).createFromParcel(parcel)
            // Read order is active keys, added keys, records, index, primary key, state keys,
            // states, descriptors.
            26 -> return libraryCreator(FRAGMENT_MANAGER_STATE).createFromParcel(parcel)
            // The view state comes first; then name, progress, animating flag (only exactly 1
            // counts), image folder, repeat mode and repeat count.
            28 -> return libraryCreator(LOTTIE_SAVED_STATE).createFromParcel(parcel)
            18 -> return DrmInitData.CREATOR.createFromParcel(parcel)
            17 -> return SchemeData.CREATOR.createFromParcel(parcel)
            27 -> return libraryCreator(FRAGMENT_STATE).createFromParcel(parcel)
            16 -> return PlaybackStateCompat.CREATOR.createFromParcel(parcel)
            15 -> {
                // The object starts with all zeros and each field is then overwritten, so the
                // reads must stay in this order: volume type, audio stream, control type, max
                // volume, current volume.
                result = ParcelableVolumeInfo(0, 0, 0, 0, 0).apply {
                    volumeType = parcel.readInt()
                    audioStream = parcel.readInt()
                    controlType = parcel.readInt()
                    maxVolume = parcel.readInt()
                    currentVolume = parcel.readInt()
                }
                return result
            }
            14 -> return MediaSessionCompat.Token.CREATOR.createFromParcel(parcel)
            13 -> return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel)
            12 -> return CustomAction.CREATOR.createFromParcel(parcel)
            11 -> {
                return RatingCompat.CREATOR.createFromParcel(parcel)
            }
            10 -> return MediaMetadataCompat.CREATOR.createFromParcel(parcel)
            9 -> {
                result = null
                // The framework description is decoded first; if that yields null, the branch
                // returns null.
                val created = MediaDescription.CREATOR.createFromParcel(parcel)
                if (created != null) {
                    val description: MediaDescription = created

                    val metaId2 = description.mediaId

                    val metaTitle2 = description.title

                    val metaSubtitle2 = description.subtitle

                    val metaDesc2 = description.description

                    val metaIconBitmap2 = description.iconBitmap

                    val metaIconUri2 = description.iconUri

                    var metaExtras2: Bundle? = description.extras

                    if (metaExtras2 != null) {
                        // The bundle returned by Logger2.prepareBundle replaces the original, and
                        // the URI lookup and key removal below act on it.
                        metaExtras2 = Logger2.prepareBundle(metaExtras2)
                    }

                    // The cast accepts a missing key, which leaves the URI null and the extras
                    // unchanged.
                    val metaMediaUri2 = metaExtras2?.getParcelable<Parcelable>("android.support.v4.media.description.MEDIA_URI") as Uri?
                    var metaExtras3 = metaExtras2
                    // The media URI may travel inside the extras; strip it out, dropping extras that held nothing else.
                    if (metaMediaUri2 != null) {
                        // Example: extras holding only MEDIA_URI and NULL_BUNDLE_FLAG (size 2)
                        // become null; extras with a third key keep it while both of those keys
                        // are removed.
                        if (metaExtras2!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && metaExtras2.size() == 2) {
                            metaExtras3 = null
                        } else {
                            metaExtras2.remove("android.support.v4.media.description.MEDIA_URI")
                            metaExtras2.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }

                    // A URI taken from the extras wins over the description's own mediaUri, which
                    // is used only when the extras had none.
                    val build: MediaDescriptionCompat = MediaDescriptionCompat.Builder().setMediaId(metaId2)
                            .setTitle(metaTitle2).setSubtitle(metaSubtitle2).setDescription(metaDesc2).setIconBitmap(metaIconBitmap2)
                            .setIconUri(metaIconUri2).setExtras(metaExtras3).setMediaUri(metaMediaUri2 ?: description.mediaUri).build()
                    result = build
                }
                return result
            }
            8 -> return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel)
            // The two ints are passed to Size2.of in the order they were read.
            7 -> return Size2.of(parcel.readInt(), parcel.readInt())
            // A Timestamp is a single long on the parcel.
            6 -> return Timestamp(parcel.readLong())
            5 -> {
                val firstSize: Size2? = parcel.readParcelable(Size2::class.java.classLoader)
                val secondSize: Size2? = parcel.readParcelable(Size2::class.java.classLoader)
                val thirdSize: Size2? = parcel.readParcelable(Size2::class.java.classLoader)
                val timestamp: Timestamp? = parcel.readParcelable(Timestamp::class.java.classLoader)
                val count = parcel.readInt()
                // The third size is read before the timestamp but passed after it, so the parcel
                // order differs from the constructor order; the trailing int is read last.
                return Segment(firstSize, secondSize, timestamp, thirdSize, count)
            }
            4 -> return TimeSignalCommand.CREATOR.createFromParcel(parcel)
            0 -> return PrivateCommand.CREATOR.createFromParcel(parcel)
            1 -> return SpliceInsertCommand.CREATOR.createFromParcel(parcel)
            2 -> return SpliceNullCommand.CREATOR.createFromParcel(parcel)
            3 -> return SpliceScheduleCommand.CREATOR.createFromParcel(parcel)
            else -> {
                // Any kind outside 0 to 28 ends here.
                return libraryCreator(SPINNER_SAVED_STATE).createFromParcel(parcel)
            }
        }
    }

    /**
     * Each branch returns an array whose runtime element type is the concrete class, filled with
     * nulls; the cast to Array<Any?> succeeds because every reference array is an Object[] on the
     * JVM.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        when (kind) {
            // Library types delegate to their own CREATOR, so the array gets the library's private
            // element type.
            24 -> return libraryCreator(BACK_STACK_STATE).newArray(size) as Array<Any?>
            23 -> return libraryCreator(BACK_STACK_RECORD_STATE).newArray(size) as Array<Any?>
            // Kinds that have no library lookup build a null-filled array of their type directly.
            22 -> return Array<IntentSenderRequest?>(size, { i -> null }) as Array<Any?>
            21 -> return Array<ActivityResult?>(size, { i -> null }) as Array<Any?>
            20 -> return Array<Requirements?>(size, { i -> null }) as Array<Any?>
            19 -> return Array<ResultReceiver?>(size, { i -> null }) as Array<Any?>
            
            26 -> return libraryCreator(FRAGMENT_MANAGER_STATE).newArray(size) as Array<Any?>
            25 -> return libraryCreator(LAUNCHED_FRAGMENT_INFO).newArray(size) as Array<Any?>
            18 -> return Array<DrmInitData?>(size, { i -> null }) as Array<Any?>
            17 -> return Array<SchemeData?>(size, { i -> null }) as Array<Any?>
            28 -> return libraryCreator(LOTTIE_SAVED_STATE).newArray(size) as Array<Any?>
            27 -> return libraryCreator(FRAGMENT_STATE).newArray(size) as Array<Any?>
            16 -> return Array<PlaybackStateCompat?>(size, { i -> null }) as Array<Any?>
            15 -> return Array<ParcelableVolumeInfo?>(size, { i -> null }) as Array<Any?>
            14 -> return Array<MediaSessionCompat.Token?>(size, { i -> null }) as Array<Any?>
            13 -> return Array<MediaSessionCompat.QueueItem?>(size, { i -> null }) as Array<Any?>
            12 -> return Array<CustomAction?>(size, { i -> null }) as Array<Any?>
            11 -> return Array<RatingCompat?>(size, { i -> null }) as Array<Any?>
            10 -> return Array<MediaMetadataCompat?>(size, { i -> null }) as Array<Any?>
            9 -> return Array<MediaDescriptionCompat?>(size, { i -> null }) as Array<Any?>
            8 -> return Array<MediaBrowserCompat.MediaItem?>(size, { i -> null }) as Array<Any?>
            7 -> return Array<Size2?>(size, { i -> null }) as Array<Any?>
            6 -> return Array<Timestamp?>(size, { i -> null }) as Array<Any?>
            5 -> return Array<Segment?>(size, { i -> null }) as Array<Any?>
            4 -> return Array<TimeSignalCommand?>(size, { i -> null }) as Array<Any?>
            0 -> return Array<PrivateCommand?>(size, { i -> null }) as Array<Any?>
            1 -> return Array<SpliceInsertCommand?>(size, { i -> null }) as Array<Any?>
            2 -> return Array<SpliceNullCommand?>(size, { i -> null }) as Array<Any?>
            3 -> return Array<SpliceScheduleCommand?>(size, { i -> null }) as Array<Any?>
            else -> return libraryCreator(SPINNER_SAVED_STATE).newArray(size) as Array<Any?>
        }
    }

    companion object {
        /**
         * Class.forName takes the binary name, which is why nested classes below are written with
         * a $ separator.
         */
        private const val BACK_STACK_STATE = "androidx.fragment.app.BackStackState"
        private const val BACK_STACK_RECORD_STATE = "androidx.fragment.app.BackStackRecordState"
        private const val LAUNCHED_FRAGMENT_INFO = "androidx.fragment.app.FragmentManager\$LaunchedFragmentInfo"
        private const val FRAGMENT_MANAGER_STATE = "androidx.fragment.app.FragmentManagerState"
        private const val FRAGMENT_STATE = "androidx.fragment.app.FragmentState"
        private const val LOTTIE_SAVED_STATE = "com.airbnb.lottie.LottieAnimationView\$SavedState"
        /**
         * Both switches use this as their fallback type.
         */
        private const val SPINNER_SAVED_STATE = "androidx.appcompat.widget.AppCompatSpinner\$SavedState"

        /**
         * These parcelables are private to their libraries, whose own CREATOR reads them in the
         * order their writer wrote them.
         */
        private fun libraryCreator(className: String): Parcelable.Creator<*> =
            Class.forName(className).getField("CREATOR").apply { isAccessible = true }.get(null) as Parcelable.Creator<*>
    }
}
