/*
 * Holds a group's question tallies (total, correct, unsure, incorrect). It converts them to donut
 * chart input and to rounded percentages. It parcels them by writing the four ints in field order,
 * and the creator reads them back in that same order.
 */
package app.test.score

import android.os.Parcel
import android.os.Parcelable
import cz.calbetix.test.ui.chart.DonutChartData
import kotlin.math.roundToInt

class Counts(
    val total: Int = 0,
    val correct: Int = 0,
    val unsure: Int = 0,
    val incorrect: Int = 0
) : Parcelable {

    fun toChart() = DonutChartData(total.toFloat(), correct.toFloat(), unsure.toFloat(), incorrect.toFloat())

    /**
     * Float percentage rounded to the nearest int: 3 of 8 gives 37.5, which becomes 38. A zero
     * total gives NaN, so it needs a nonzero divisor.
     */
    private fun Int.toPercent(total: Int) = (toFloat() * 100.0 / total.toFloat()).roundToInt()

    val correctPercent get() = correct.toPercent(total)

    /**
     * This is the share of answered questions that were correct. Returning 0 when correct is 0
     * also avoids dividing by zero when nothing was answered.
     */
    val answeredPercent get() = if (correct == 0) 0 else {
        correct.toPercent(correct + unsure + incorrect)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        dest.writeInt(correct)
        dest.writeInt(unsure)
        dest.writeInt(incorrect)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Counts> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Counts> {
        override fun createFromParcel(parcel: Parcel) = Counts(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<Counts>(size)
    }
}
