/*
 * Describes how one garbage type is displayed, and lets it travel between Android components as a
 * Parcelable.
 */
package app.area

import android.os.Parcel
import android.os.Parcelable

data class GarbageTypeSetting(
	private val abbreviation: String,
	val backgroundColor: Int,
	private val color: Int,
	val displayName: String,
	val garbageType: String,
	val icon: String,
) : Parcelable
{
	/** The names a calendar entry shows the type under. */
	val id: String get() = garbageType
	val title: String get() = displayName
	val photoUrl: String get() = icon

	// Fields are written in constructor order, and createFromParcel reads them back in that same
	// sequence, so reordering either side breaks decoding.
	override fun writeToParcel(parcel: Parcel, flags: Int)
	{
		parcel.writeString(abbreviation)
		parcel.writeInt(backgroundColor)
		parcel.writeInt(color)
		parcel.writeString(displayName)
		parcel.writeString(garbageType)
		parcel.writeString(icon)
	}
	
	companion object CREATOR : Parcelable.Creator<GarbageTypeSetting>
	{
		override fun createFromParcel(parcel: Parcel): GarbageTypeSetting
		{
			// A null string in the parcel throws here through the !! checks.
			return GarbageTypeSetting(
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!
			)
		}
		
		override fun newArray(size: Int): Array<GarbageTypeSetting?>
		{
			return arrayOfNulls(size)
		}
	}
	
	// Zero means no file descriptors are among the parcelled contents.
	override fun describeContents(): Int
	{
		return 0
	}
}
