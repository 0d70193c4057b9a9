package app.map.model

import acronym.AcronymData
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
     * Computed once when the object is built. A copy made with a different name rebuilds it.
     */
    override val component: AcronymData = AcronymData(
        name = formatName(null, name, 3),
        profileImage = profileImage
    )

    override val location: Address? = address

    /**
     * Null category gives an empty list, otherwise a list of exactly one element.
     */
    override val categories: List<PageCategory> = category?.let { listOf(it) }.orEmpty()

    override val itemId: String = id

    override val image: ImageV2? = profileImage

    override val title: String = name

    override val hours: OpeningHours? = openingHours

    /**
     * Map pages never report themselves as selected.
     */
    override val isSelected: Boolean = false
}
