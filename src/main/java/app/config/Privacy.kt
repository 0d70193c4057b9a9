package app.config

enum class Privacy(val string: String) {
    PUBLIC("public"), PRIVATE("private");

    companion object {
        /**
         * The lookup is case-sensitive, and an unknown string gives null.
         */
        private val map = values().associateBy(Privacy::string)
        fun fromString(string: String) = map[string]

        /** The same for a value that may be missing; null gives null. */
        fun fromValue(value: String?) = value?.let { map[it] }
    }
}
