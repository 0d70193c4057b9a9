/*
 * Holds a range of non-negative positions with start no greater than end, and derives new ranges
 * by clamping, widening and subtracting. Length is end minus start, so start equal to end is
 * empty.
 */
package span

import android.os.Parcel
import android.os.Parcelable
import app.extensions.listOfNullable

public class SpanRange(
	public val start: Int,
	public val end: Int,
) : Parcelable {

	/**
	 * Every path that builds a range, including copy, clamp, widen and createFromParcel, runs
	 * these checks and throws IllegalArgumentException on a bad range.
	 */
	init {
		require(start >= 0) { "Start: $start is smaller than 0" }
		require(end >= start) { "End: $end is smaller than start: $start" }
	}

	public val length: Int
		get() = end - start

	public val isEmpty: Boolean
		get() = length == 0

	public fun copy(start: Int = this.start, end: Int = this.end): SpanRange = SpanRange(start, end)

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SpanRange) return false

		if (start != other.start) return false
		if (end != other.end) return false

		return true
	}

	override fun hashCode(): Int {
		// Uses the same two fields as equals; for example, (2, 5) hashes to 2*31+5 = 67.
		return start * 31 + end
	}

	/**
	 * Returns a range that intersects with the provided range
	 */
	public fun clamp(start: Int, end: Int): SpanRange {
		// Keeps the larger start and the smaller end, so (2, 10).clamp(4, 20) gives (4, 10); a
		// range that does not overlap gives end < start, and the constructor throws.
		val isStartGreater = start > this.start
		val isEndSmaller = end < this.end
		if (isStartGreater || isEndSmaller) {
			return SpanRange(
				start = if (isStartGreater) start else this.start,
				end = if (isEndSmaller) end else this.end
			)
		}
		return this
	}

	public operator fun minus(other: SpanRange): List<SpanRange> =
		when {
			// If other covers this range it returns nothing; if it covers one side it returns the
			// rest; if it lies strictly inside it splits the range, so (0, 10) - (3, 5) gives [(0,
			// 3), (5, 10)].
			other.start <= start && other.end >= end -> emptyList()
			other.start <= start -> listOfNullable(clamp(start = other.end, end = end))
			other.end >= end -> listOfNullable(clamp(start = start, end = other.start))
			else -> listOf(
				SpanRange(start = start, end = other.start),
				SpanRange(start = other.end, end = end),
			)
		}

	/**
	 * Returns a range that contains the provided range
	 */
	public fun widen(start: Int, end: Int): SpanRange {
		// Keeps the smaller start and the larger end, so (4, 6).widen(2, 5) gives (2, 6).
		val isStartSmaller = start < this.start
		val isEndGreater = end > this.end
		if (isStartSmaller || isEndGreater) {
			return SpanRange(
				start = if (isStartSmaller) start else this.start,
				end = if (isEndGreater) end else this.end,
			)
		}
		return this
	}

	override fun toString(): String {
		return "SpanRange(start=$start, end=$end)"
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(start)
		dest.writeInt(end)
	}

	/**
	 * The companion is named CREATOR, which gives the class the static CREATOR field that
	 * Parcelable requires.
	 */
	public companion object CREATOR : Parcelable.Creator<SpanRange> {

		override fun createFromParcel(parcel: Parcel): SpanRange =
			SpanRange(
				start = parcel.readInt(),
				end = parcel.readInt(),
			)

		override fun newArray(size: Int): Array<SpanRange?> = arrayOfNulls(size)
	}
}
