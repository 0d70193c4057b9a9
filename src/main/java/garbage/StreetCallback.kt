package garbage

/** Told when the user picks a street from the garbage calendar's street suggestions. */
interface StreetCallback {
    fun onStreetSelected(suggestion: String)
}
