/*
 * Group is a named, typed array of question codes that Android can pass as a Parcelable.
 * writeToParcel and CREATOR must handle the fields in the same order: name, type name, subsetSize,
 * question array, minimumForSuccess. subsetSize must not exceed the number of questions, or
 * subsetQuestions throws IndexOutOfBoundsException from subList.
 */
package cz.calbetix.test.model

import android.os.Parcel
import android.os.Parcelable

class Group(
    val name: String,
    val type: GroupType,
    val subsetSize: Int = 0,
    val questionNumbers: Array<String>,
    val minimumForSuccess: Int = 0
): Parcelable {

    /**
     * Recomputed on every read. It is the first subsetSize entries of a shuffled copy; a
     * subsetSize of 0 gives an empty list.
     */
    val subsetQuestions: List<String>
        get() = questionNumbers.toList().shuffled().subList(0, subsetSize)

    /**
     * For example, type THEME with the name Signs gives THEME/Signs.
     */
    val qualifiedName: String
        get() = "$type/$name"

    val questionCount: Int
        get() = questionNumbers.size

    override fun toString() = name

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(name)
        // The enum is stored by name, and CREATOR rebuilds it with valueOf, which throws for any
        // name that GroupType lacks.
        output.writeString(type.name)
        output.writeInt(subsetSize)
        output.writeStringArray(questionNumbers)
        output.writeInt(minimumForSuccess)
    }

    companion object {

        @JvmField @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<Group> {
            override fun createFromParcel(input: Parcel): Group? {
                return Group(
                    input.readString()!!,
                    GroupType.valueOf(input.readString()!!),
                    input.readInt(),
                    input.createStringArray()!!,
                    input.readInt()
                )
            }

            override fun newArray(size: Int): Array<Group?> {
                return arrayOfNulls(size)
            }
        }
    }
}
