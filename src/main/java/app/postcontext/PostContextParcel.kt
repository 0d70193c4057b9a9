/*
 * Carries a post's context between Android components as a Parcelable. writeToParcel writes the
 * five fields in a fixed order, and CREATOR reads them back in exactly that order, so the two must
 * change together.
 */
package app.postcontext

import android.os.Parcel
import android.os.Parcelable
import app.insights.StatEvent

data class PostContextParcel(
    val isRecommended: Boolean,
    val connectedWithPage: Boolean,
    val screen: StatEvent.Screen,
    val cityId: String?,
    val sharedIn: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each boolean is written as the int 1 or 0. On reading, any nonzero int counts as true.
        dest.writeInt(if (isRecommended) 1 else 0)
        dest.writeInt(if (connectedWithPage) 1 else 0)
        // The screen travels as its enum name. It is restored with valueOf, so a null name or an
        // unknown one makes createFromParcel throw.
        dest.writeString(screen.name)
        dest.writeString(cityId)
        dest.writeString(sharedIn)
    }

    companion object CREATOR : Parcelable.Creator<PostContextParcel> {
        override fun createFromParcel(parcel: Parcel): PostContextParcel {
            return PostContextParcel(
                isRecommended = parcel.readInt() != 0,
                connectedWithPage = parcel.readInt() != 0,
                screen = StatEvent.Screen.valueOf(parcel.readString()!!),
                cityId = parcel.readString(),
                sharedIn = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PostContextParcel?> {
            return arrayOfNulls(size)
        }
    }
}
