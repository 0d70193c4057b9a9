package app.category3

import acronym.ComponentProvider
import app.image.ImageV2
import java.util.Locale

/**
 * A page or city in a category list: its image, names and categories.
 */
interface CategoryItem : ComponentProvider {
    val photo: ImageV2?
    val title3: String
    val name4: String
    val isSelected: Boolean
    val categories: List<*>

    fun getCategoryString(locale: Locale): String
}
