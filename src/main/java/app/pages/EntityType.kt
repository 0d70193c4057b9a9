package app.pages

enum class EntityType(val string: String) {
	CITY("city"),
	PAGE("page");

	companion object {
		// Resolves a type from its serialized string
		private val map = entries.associateBy { it.string }
		/**
		 * Returns null for unknown values, including differently cased ones such as "CITY".
		 */
		fun fromValue(type: String) = map[type]
	}
}
