package calendar

import android.os.Parcel
import android.os.Parcelable
import app.parcel.TypedParcelCreator

/**
 * One month of a date picker: [offset] is its year and [month] its month (0 to 11, as Calendar
 * counts them). Parceled as the two ints TypedParcelCreator kind 7 reads back, year first.
 */
class Size2 private constructor(@JvmField val offset: Int, @JvmField val month: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(offset)
        dest.writeInt(month)
    }

    override fun equals(other: Any?): Boolean = other is Size2 && other.offset == offset && other.month == month

    override fun hashCode(): Int = offset * 12 + month

    companion object {
        /** The month [month] (0 to 11) of [year]. */
        @JvmStatic
        fun of(year: Int, month: Int): Size2 = Size2(year, month)

        @JvmField
        val CREATOR: Parcelable.Creator<Any?> = TypedParcelCreator(7)
    }
}
