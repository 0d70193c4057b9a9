package app.category3

/** The item's categories as one text in the app's locale, as CategoryFormatter.formatCategories gives it. */
fun CategoryItem.formatCategories(): String = CategoryFormatter.formatCategories(this)

/** The item's categories as the cards show them under the name, in the app's language. */
fun CategoryItem.formatShort(): String = CategoryFormatter.formatPageCategories(this)
