package app.category

/** The category's name in the app's language, as a category row shows it. */
fun PageCategory.formatTitle(): String = localize()
