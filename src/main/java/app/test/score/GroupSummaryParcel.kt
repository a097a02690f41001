/*
 * Pairs a group with its Counts and parcels them back to back: the group first, then the counts.
 * The creator reads them in that same order, so both sequences must stay matched.
 */
package app.test.score

import android.os.Parcel
import android.os.Parcelable
import cz.calbetix.test.model.Group

class GroupSummaryParcel(
    val group: Group,
    val summary: Counts
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        group.writeToParcel(dest, flags)
        summary.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupSummaryParcel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<GroupSummaryParcel> {
        override fun createFromParcel(parcel: Parcel) = GroupSummaryParcel(
            Group.CREATOR.createFromParcel(parcel),
            Counts.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<GroupSummaryParcel>(size)
    }
}
