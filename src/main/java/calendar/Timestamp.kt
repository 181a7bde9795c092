package calendar

import android.os.Parcel
import android.os.Parcelable
import app.parcel.TypedParcelCreator

/**
 * A date picker's day validator: days from [point] (epoch milliseconds) on can be picked.
 * Parceled as the one long TypedParcelCreator kind 6 reads back.
 */
class Timestamp(@JvmField val point: Long) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(point)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any?> = TypedParcelCreator(6)
    }
}
