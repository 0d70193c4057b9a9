package app.comparison

object Comparisons {
    /** Plain equals, null-safe. */
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
