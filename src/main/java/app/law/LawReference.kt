/*
 * Carries a law reference made of a paragraph id, a section type and a letter code, all nullable,
 * and lets it pass between Android components as a Parcelable.
 */
package app.law

import android.os.Parcel
import android.os.Parcelable

class LawReference(
    private val id: String?, private val type: String?, private val code: String?
) : Parcelable {
    fun getId(): String? {
        return this.id
    }

    fun getType(): String? {
        return this.type
    }

    fun getCode(): String? {
        return this.code
    }

    /**
     * Writes the three strings in the same order createFromParcel reads them back; changing one
     * order without the other mixes up the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.type)
        dest.writeString(this.code)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LawReference> =
            object : Parcelable.Creator<LawReference> {
                override fun createFromParcel(source: Parcel): LawReference {
                    val id = source.readString()
                    val type = source.readString()
                    val code = source.readString()
                    return LawReference(id, type, code)
                }

                override fun newArray(size: Int): Array<LawReference?> {
                    return arrayOfNulls<LawReference>(size)
                }
            }
    }
}
