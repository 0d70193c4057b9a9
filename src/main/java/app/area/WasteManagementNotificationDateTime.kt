/*
 * A waste-pickup reminder moment: how many days before pickup, and a time-of-day string. Items
 * sort by days first and then by time, and they travel in a Parcel as days followed by time.
 */
package app.area

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalTime
import app.cards.CardProvider

data class WasteManagementNotificationDateTime(
	val daysBefore: Int,
	val time: String
) : Comparable<WasteManagementNotificationDateTime>, CardProvider, Parcelable
{
	// Orders by days before first, then by time of day.
	fun compareDateTime(other: WasteManagementNotificationDateTime): Int
	{
		val daysDifference = daysBefore.compareTo(other.daysBefore)
		// For example, (1, "18:00") against (2, "07:00") gives -1 from the days alone. When the
		// days are equal, the time strings are compared as text, so "07:30" sorts before "18:00".
		return when
		{
			daysDifference < 0 -> -1
			daysDifference == 0 -> time.compareTo(other.time)
			
			else               -> 1
		}
	}
	
	fun toLocalTime(): LocalTime
	{
		// Throws DateTimeParseException when time is not in a form LocalTime.parse accepts, such
		// as "18:00".
		return LocalTime.parse(time)
	}
	
	override fun compareTo(other: WasteManagementNotificationDateTime): Int
	{
		return this.compareDateTime(other)
	}
	
	override fun describeContents(): Int
	{
		return 0
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int)
	{
		// createFromParcel reads the two fields back in this same order.
		parcel.writeInt(daysBefore)
		parcel.writeString(time)
	}
	
	override fun matches(other: Any?): Boolean
	{
		return this == other
	}
	
	companion object CREATOR : Parcelable.Creator<WasteManagementNotificationDateTime>
	{
		val defaultFirst = WasteManagementNotificationDateTime(1, "18:00")
		val defaultSecond = WasteManagementNotificationDateTime(2, "18:00")
		private val comparator = Comparator<WasteManagementNotificationDateTime> { first, second -> first.compareDateTime(second) }
		
		override fun createFromParcel(parcel: Parcel): WasteManagementNotificationDateTime
		{
			return WasteManagementNotificationDateTime(parcel.readInt(), parcel.readString()!!)
		}
		
		override fun newArray(size: Int): Array<WasteManagementNotificationDateTime?>
		{
			return arrayOfNulls(size)
		}
	}
}
