/*
 * Stores up to ten ints in fixed slots, with a bitmask recording which slots were assigned. Unset
 * slots read through the getters fall back to per-slot defaults.
 */
package app.sparse

class SparseValues {

    private var mask: Int = 0

    private val values = IntArray(10)

    /**
     * Returns the raw slot, 0 when never set.
     */
    fun valueAt(index: Int): Int = values[index]

    fun getValue1OrNeg() =
        if (hasValue(1)) values[1] else -1

    fun getValue7OrMax() =
        if (hasValue(7)) values[7] else UShort.MAX_VALUE.toInt()

    fun getValue4OrMax() =
        if (hasValue(4)) values[4] else Int.MAX_VALUE

    fun getValue5OrDefault(defaultValue: Int) =
        if (hasValue(5)) values[5] else defaultValue

    /**
     * Setting slots 1 and 4 gives mask 18 (binary 10010), so count() is 2.
     */
    fun hasValue(index: Int) = mask and (1 shl index) != 0

    fun copyFrom(other: SparseValues) {
        for (index in 0 until 10) {
            // Only slots set in other are copied; slots set only here keep their values.
            if (!other.hasValue(index)) continue
            withValue(index, other.valueAt(index))
        }
    }

    fun withValue(index: Int, value: Int): SparseValues {
        // Indices outside 0..9 are ignored silently; returning this allows chained calls.
        if (index !in values.indices) return this
        mask = mask or (1 shl index)
        values[index] = value
        return this
    }

    fun count(): Int = Integer.bitCount(mask)
}
