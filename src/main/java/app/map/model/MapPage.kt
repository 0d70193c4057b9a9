/*
 * Map-level page record that also serves as a CategoryItem. Most fields are repeated under that
 * interface's names, its single optional category becomes the category list, and an acronym badge
 * is built from the name and profile image when the object is created.
 */
package app.map.model

import acronym.AcronymData
import acronym.AcronymHelper
import app.category3.CategoryFormatter
import java.util.Locale
import address.Address
import app.category.PageCategory
import app.image.ImageV2
import app.category3.CategoryItem
import app.openinghours2.OpeningHours

data class MapPage(
    val id: String,
    val name: String,
    val address: Address?,
    val addressName: String?,
    val category: PageCategory?,
    val openingHours: OpeningHours?,
    val profileImage: ImageV2?,
) : CategoryItem {

    /**
     * Computed once at construction with no preset acronym, so formatName derives it from at most
     * the first 3 words of the name.
     */
    override val component: AcronymData = AcronymData(
        acronym = formatName(null, name, 3),
        image = profileImage
    )

    val location: Address? = address

    /**
     * A null category gives an empty list; otherwise the list holds just that one category.
     */
    override val categories: List<PageCategory> = category?.let { listOf(it) }.orEmpty()

    val itemId: String = id

    val image: ImageV2? = profileImage

    val title: String = name

    val hours: OpeningHours? = openingHours

    /**
     * Always false, since a map page carries no selection state.
     */
    override val isSelected: Boolean = false

    override val photo: ImageV2? get() = profileImage

    override val title3: String get() = name

    override val name4: String get() = id

    override fun getCategoryString(locale: Locale): String = CategoryFormatter.formatCategories(this, locale)
}

/** The acronym of a name: the given acronym, or the initials of the name's first count words. */
internal fun formatName(acronym: String?, name: String, count: Int) =
    AcronymHelper.buildAcronym(name, acronym, name, count)
