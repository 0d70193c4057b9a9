package app.category3

import acronym.ComponentProvider
import app.category.PageV2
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

/** The page's id, which implementers give as name4. */
val CategoryItem.id: String get() = name4

/** The page's name, which implementers give as title3. */
val CategoryItem.name: String get() = title3

/** The page's profile image. */
val CategoryItem.image: ImageV2? get() = photo

/** Whether the item is an official page; only a PageV2 can be one. */
val CategoryItem.isOfficial: Boolean get() = (this as? PageV2)?.isOfficialPage == true
