package calendar

import android.os.Parcel
import android.os.Parcelable
import app.parcel.TypedParcelCreator

/**
 * The months a date picker offers: [start] to [end], opening on [openAt], with [validator] deciding
 * which days can be picked. Parceled in the order TypedParcelCreator kind 5 reads it back.
 */
class Segment(
    @JvmField val start: Size2?,
    @JvmField val end: Size2?,
    @JvmField val validator: Timestamp?,
    @JvmField val openAt: Size2?,
    @JvmField val firstDayOfWeek: Int,
) : Parcelable {
    /** The number of years from [start] to [end]: the year list's length. */
    @JvmField
    val count: Int = if (start != null && end != null) end.offset - start.offset + 1 else 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(start, 0)
        dest.writeParcelable(end, 0)
        dest.writeParcelable(openAt, 0)
        dest.writeParcelable(validator, 0)
        dest.writeInt(firstDayOfWeek)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any?> = TypedParcelCreator(5)
    }
}
