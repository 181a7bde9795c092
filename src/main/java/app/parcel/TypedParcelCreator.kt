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

import androidx.fragment.app.A_2
import androidx.fragment.app.b_2

import calendar.Segment
import calendar.Size2
import calendar.Timestamp

import c.MediaDescriptionUtils
import c.MediaUriUtils

import c3.ParcelableExtra

import log.Logger2

import d3.ParcelableHeader
import d3.ParcelableValue

import e.CallbackHolder
import e.CallbackProxy
import e.CallbackRegistry
import e.ICallback

import e3.ParcelableInt

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

import k0.Descriptor
import k0.ListHolder
import k0.ParcelableString

import n1.ParcelableRecord

import r.ParcelableFlag

// One creator shared by many parcelable types; kind selects the type.
class TypedParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {

    /**
     * Each branch must read fields in exactly the order its writer wrote them. A kind with no
     * branch of its own falls through to ParcelableFlag.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        var result: Any?

        when (kind) {
            
            24 -> return ParcelableString(parcel)
            23 -> return b_2(parcel)
            22 -> {
                // A null sender fails the non-null assertion and throws. The intent may be null,
                // and the two ints are read only after both parcelables.
                val sender = parcel.readParcelable<Parcelable>(IntentSender::class.java.classLoader)!! as IntentSender
                val intent = parcel.readParcelable<Parcelable>(Intent::class.java.classLoader) as Intent?
                return IntentSenderRequest(sender, intent, parcel.readInt(), parcel.readInt())
            }
            21 -> {
                // The result code comes first, then an int marker, then the intent only if the
                // marker is set.
                val resultCode = parcel.readInt()
                var intent: Intent? = null
                // A non-zero marker means an intent follows.
                if (parcel.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(parcel)
                }
                return ActivityResult(resultCode, intent)
            }
            20 -> return ParcelableInt(parcel.readInt())
            19 -> {
                val parcelableCallbackData = CallbackHolder()
                val readStrongBinder = parcel.readStrongBinder()
                val transactionCode = CallbackRegistry.transactionCode
                // Use the local interface when in-process, otherwise wrap the binder in a proxy.
                val callback = if (readStrongBinder == null) {
                    null
                } else {
                    // A binder living in this process returns its own ICallback here, so calls
                    // skip the proxy.
                    val queryLocalInterface = readStrongBinder.queryLocalInterface(ICallback.DESCRIPTOR)
                    if (queryLocalInterface != null && queryLocalInterface is ICallback) {
                        queryLocalInterface
                    } else {
                        CallbackProxy().apply { remote = readStrongBinder }
                    }
                }
                parcelableCallbackData.callback = callback
                result = parcelableCallbackData
                return result
            }
            
            25 -> {
                val descriptor = Descriptor()
                // The name comes before the code, so the writer must use the same order.
                descriptor.name = parcel.readString()
                descriptor.code = parcel.readInt()
                return descriptor
            }
            26 -> {
                val listHolder = ListHolder()
                // The defaults stand only until the reads below replace them. A list written with
                // a null marker reads back as null, not as the empty default.
                listHolder.primaryKey = null
                listHolder.stateKeys = ArrayList()
                listHolder.states = ArrayList()
                // Read order is active keys, added keys, records, index, primary key, state keys,
                // states, descriptors. Any change must be mirrored in the writer.
                listHolder.activeKeys = parcel.createStringArrayList()
                listHolder.addedKeys = parcel.createStringArrayList()
                listHolder.records = parcel.createTypedArray(b_2.CREATOR)
                listHolder.index = parcel.readInt()
                listHolder.primaryKey = parcel.readString()
                listHolder.stateKeys = parcel.createStringArrayList()
                listHolder.states = parcel.createTypedArrayList(ParcelableString.CREATOR)
                listHolder.descriptors = parcel.createTypedArrayList(Descriptor.CREATOR)
                return listHolder
            }
            28 -> {
                // The constructor consumes its own leading data first, so these reads follow it.
                val record = ParcelableRecord(parcel)
                record.primaryText = parcel.readString()
                record.value = parcel.readFloat()
                // Only exactly 1 counts as enabled. A written 2, for example, reads back as false.
                record.enabled = parcel.readInt() == 1
                record.secondaryText = parcel.readString()
                record.position = parcel.readInt()
                record.count = parcel.readInt()
                return record
            }
            18 -> return ParcelableHeader(parcel)
            17 -> return ParcelableValue(parcel)
            27 -> return A_2(parcel)
            16 -> return PlaybackStateCompat(parcel)
            15 -> {
                // Five ints are read in the order c, m, n, o, e.
                result = ParcelableVolumeInfo().apply {
                    c = parcel.readInt()
                    m = parcel.readInt()
                    n = parcel.readInt()
                    o = parcel.readInt()
                    e = parcel.readInt()
                }
                return result
            }
            14 -> return MediaSessionCompat.Token(parcel.readParcelable<Parcelable>(null))
            13 -> return MediaSessionCompat.QueueItem(parcel)
            12 -> return ParcelableExtra(parcel)
            11 -> {
                // The style is read before the value, although the constructor takes the value
                // first.
                val ratingStyle = parcel.readInt()
                val ratingValue = parcel.readFloat()
                return RatingCompat(ratingValue, ratingStyle)
            }
            10 -> return MediaMetadataCompat(parcel)
            9 -> {
                result = null
                // The platform description is read first and converted. A null result from its
                // creator yields null here.
                val created = MediaDescription.CREATOR.createFromParcel(parcel)
                if (created != null) {
                    val description: MediaDescription = created

                    val metaId2 = MediaDescriptionUtils.getMediaId(description)

                    val metaTitle2 = MediaDescriptionUtils.getTitle(description)

                    val metaSubtitle2 = MediaDescriptionUtils.getSubtitle(description)

                    val metaDesc2 = MediaDescriptionUtils.getDescription(description)

                    val metaIconBitmap2 = MediaDescriptionUtils.getIconBitmap(description)

                    val metaIconUri2 = MediaDescriptionUtils.getIconUri(description)

                    var metaExtras2: Bundle? = MediaDescriptionUtils.getExtras(description)

                    if (metaExtras2 != null) {
                        metaExtras2 = Logger2.prepareBundle(metaExtras2)
                    }

                    val metaMediaUri2 = metaExtras2?.getParcelable<Parcelable>("android.support.v4.media.description.MEDIA_URI") as Uri?
                    var metaExtras3 = metaExtras2
                    // The media URI may travel inside the extras; strip it out, dropping extras that held nothing else.
                    if (metaMediaUri2 != null) {
                        // Extras holding only the URI and the null-bundle flag, such as
                        // {MEDIA_URI, NULL_BUNDLE_FLAG}, are dropped entirely. Otherwise both keys
                        // are removed, so {MEDIA_URI, x} becomes {x}.
                        if (metaExtras2!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && metaExtras2.size() == 2) {
                            metaExtras3 = null
                        } else {
                            metaExtras2.remove("android.support.v4.media.description.MEDIA_URI")
                            metaExtras2.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }

                    val build: MediaDescriptionCompat = MediaDescriptionCompat(
                            metaId2, metaTitle2, metaSubtitle2, metaDesc2, metaIconBitmap2,
                            metaIconUri2, metaExtras3, metaMediaUri2 ?: MediaUriUtils.getMediaUri(description))
                    // The platform description that was read is attached to the result.
                    build.s = description
                    result = build
                }
                return result
            }
            8 -> return MediaBrowserCompat.MediaItem(parcel)
            7 -> return Size2.of(parcel.readInt(), parcel.readInt())
            6 -> return Timestamp(parcel.readLong())
            5 -> {
                // Three sizes are read before the timestamp, but the third size goes to the
                // constructor after the timestamp.
                val firstSize: Size2? = parcel.readParcelable(Size2::class.java.classLoader)
                val secondSize: Size2? = parcel.readParcelable(Size2::class.java.classLoader)
                val thirdSize: Size2? = parcel.readParcelable(Size2::class.java.classLoader)
                val timestamp: Timestamp? = parcel.readParcelable(Timestamp::class.java.classLoader)
                val count = parcel.readInt()
                return Segment(firstSize, secondSize, timestamp, thirdSize, count)
            }
            4 -> return LongPair(parcel.readLong(), parcel.readLong())
            0 -> return ParcelableData(parcel)
            1 -> return ParcelableCallbackData(parcel)
            2 -> return EmptyParcelable()
            3 -> return ParcelableState(parcel)
            else -> {
                // Any kind not listed, including negative ones, decodes as a flag. Any non-zero
                // byte sets checked.
                val flag = ParcelableFlag(parcel)
                flag.checked = parcel.readByte().toInt() != 0
                return flag
            }
        }
    }

    /**
     * The runtime element type must match what createFromParcel returns for the same kind. Storing
     * any other type in the array throws ArrayStoreException. Every slot starts null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        when (kind) {
            24 -> return Array<ParcelableString?>(size, { i -> null }) as Array<Any?>
            23 -> return Array<b_2?>(size, { i -> null }) as Array<Any?>
            22 -> return Array<IntentSenderRequest?>(size, { i -> null }) as Array<Any?>
            21 -> return Array<ActivityResult?>(size, { i -> null }) as Array<Any?>
            20 -> return Array<ParcelableInt?>(size, { i -> null }) as Array<Any?>
            19 -> return Array<CallbackHolder?>(size, { i -> null }) as Array<Any?>
            
            26 -> return Array<ListHolder?>(size, { i -> null }) as Array<Any?>
            25 -> return Array<Descriptor?>(size, { i -> null }) as Array<Any?>
            18 -> return Array<ParcelableHeader?>(size, { i -> null }) as Array<Any?>
            17 -> return Array<ParcelableValue?>(size, { i -> null }) as Array<Any?>
            28 -> return Array<ParcelableRecord?>(size, { i -> null }) as Array<Any?>
            27 -> return Array<A_2?>(size, { i -> null }) as Array<Any?>
            16 -> return Array<PlaybackStateCompat?>(size, { i -> null }) as Array<Any?>
            15 -> return Array<ParcelableVolumeInfo?>(size, { i -> null }) as Array<Any?>
            14 -> return Array<MediaSessionCompat.Token?>(size, { i -> null }) as Array<Any?>
            13 -> return Array<MediaSessionCompat.QueueItem?>(size, { i -> null }) as Array<Any?>
            12 -> return Array<ParcelableExtra?>(size, { i -> null }) as Array<Any?>
            11 -> return Array<RatingCompat?>(size, { i -> null }) as Array<Any?>
            10 -> return Array<MediaMetadataCompat?>(size, { i -> null }) as Array<Any?>
            9 -> return Array<MediaDescriptionCompat?>(size, { i -> null }) as Array<Any?>
            8 -> return Array<MediaBrowserCompat.MediaItem?>(size, { i -> null }) as Array<Any?>
            7 -> return Array<Size2?>(size, { i -> null }) as Array<Any?>
            6 -> return Array<Timestamp?>(size, { i -> null }) as Array<Any?>
            5 -> return Array<Segment?>(size, { i -> null }) as Array<Any?>
            4 -> return Array<LongPair?>(size, { i -> null }) as Array<Any?>
            0 -> return Array<ParcelableData?>(size, { i -> null }) as Array<Any?>
            1 -> return Array<ParcelableCallbackData?>(size, { i -> null }) as Array<Any?>
            2 -> return Array<EmptyParcelable?>(size, { i -> null }) as Array<Any?>
            3 -> return Array<ParcelableState?>(size, { i -> null }) as Array<Any?>
            else -> return Array<ParcelableFlag?>(size, { i -> null }) as Array<Any?>
        }
    }
}
