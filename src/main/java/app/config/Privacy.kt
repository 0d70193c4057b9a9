package app.config

enum class Privacy(val string: String) {
    PUBLIC("public"), PRIVATE("private");

    companion object {
        /**
         * The lookup is case-sensitive, and an unknown string gives null.
         */
        private val map = values().associateBy(Privacy::string)
        fun fromString(string: String) = map[string]
    }
}
