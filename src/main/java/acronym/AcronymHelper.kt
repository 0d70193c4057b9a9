package acronym

abstract class AcronymHelper {
    companion object {
        // Returns the given acronym, or the initials of the first [count] words of [name].
        @JvmStatic
        fun buildAcronym(provider: Any, acronym: String?, name: String, count: Int): String {
            // A non-null acronym is returned as is, even when empty.
            acronym?.let { return it }
            if (name.isEmpty()) return ""
            // Pieces are counted before blanks are removed, so empty pieces from adjacent
            // separators use up [count]. Example: "Anna-Maria Berg" with count 2 gives "AM".
            return name.split(" ", "-", ".", ",")
                .take(count)
                .filter { it.isNotBlank() }
                .joinToString(separator = "") { firstLetter(it) }
        }

        /**
         * Throws on an empty word. buildAcronym passes only non-blank pieces.
         */
        @JvmStatic
        fun firstLetter(word: String): CharSequence = word.first().toString()
    }
}
