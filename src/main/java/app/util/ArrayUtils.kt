/*
 * Holds shared empty arrays, array-size rounding and binary searches over the sorted prefix of an
 * int or long array.
 */
package app.util

/**
 * ArrayUtils contains some methods that you can call to find out
 * the most efficient increments by which to grow arrays.
 */
object ArrayUtils {
    val EMPTY_INT_ARRAY: IntArray = intArrayOf()
    val EMPTY_LONG_ARRAY: LongArray = longArrayOf()
    val EMPTY_OBJECT_ARRAY: Array<Any> = arrayOf()

    fun idealByteArraySize(need: Int): Int {
        for (i in 4..31)
            // Picks the smallest 2^i - 12 (i from 4) that is at least need: 20 stays 20, 21
            // becomes 52, and idealIntArraySize(6) gives 52 / 4 = 13.
            if (need <= (1 shl i) - 12)
                return (1 shl i) - 12

        return need
    }

    fun idealIntArraySize(need: Int): Int = idealByteArraySize(need * 4) / 4

    fun idealLongArraySize(need: Int): Int = idealByteArraySize(need * 8) / 8

    fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
            // Parsed as (lo + hi) ushr 1; ushr keeps the midpoint non-negative even if the sum
            // overflows.
            val mid = lo + hi ushr 1
            val midVal = array[mid]

            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid
            }
        }
        // A miss returns -(insertion point) - 1: searching 4 in [1, 3, 5] ends with lo = 2 and
        // returns -3.
        return lo.inv()
    }

    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
            val mid = lo + hi ushr 1
            val midVal = array[mid]

            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid
            }
        }
        return lo.inv()
    }

    inline fun objectEquals(a: Any?, b: Any?): Boolean = a == b
}
