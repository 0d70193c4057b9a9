/*
 * A sealed set of search hits, one data class per kind of content plus the Text and IdleItem
 * cases. Because the class is sealed, a when expression over a SearchItem must handle all ten
 * subclasses. Most hits carry an id and a name or title, and several also carry the PageV2DTO they
 * belong to.
 */
package search.model

import app.address.model.AddressDto
import app.city.model.CityTypeDTO
import app.page.model2.PageV2DTO
import image.dto.ImageV2DTO
import rte.dto.NodeDTO

/**
 * One hit of a search, as the server sends it, before it is mapped to a feed item. Text is a
 * plain query suggestion; IdleItem stands for a hit that is not shown.
 */
sealed class SearchItem {

    /**
     * Text holds only the query string; apart from IdleItem, it is the only hit with no id.
     */
    data class Text(val query: String) : SearchItem()

    /**
     * A page hit may arrive with no categories and no image, since those fields default to an
     * empty list and to null.
     */
    data class Page(
        val id: String,
        val name: String,
        val categories: List<PageV2DTO.Category> = emptyList(),
        val image: ImageV2DTO? = null
    ) : SearchItem()

    data class File2(
        val id: String,
        val fileName: String,
        val fileType: String,
        val size: Long,
        val url: String,
        val page: PageV2DTO
    ) : SearchItem()

    /**
     * publishedAt may be null, but the reading time and the owning page must always be given.
     */
    data class Article(
        val id: String,
        val title: String,
        val plainContent: String,
        val publishedAt: String? = null,
        val readingTimeEstimateInSeconds: Long,
        val page: PageV2DTO,
        val image: ImageV2DTO? = null
    ) : SearchItem()

    /**
     * hasStartTime and hasEndTime are nullable but default to false, so readers must treat null
     * the same as false. location, locationDetails and meetUpUrl are all optional, so an event can
     * have any mix of them, including none.
     */
    data class Event(
        val id: String,
        val name: String,
        val image: ImageV2DTO,
        val page: PageV2DTO,
        val startDate: String,
        val endDate: String? = null,
        val hasStartTime: Boolean? = false,
        val hasEndTime: Boolean? = false,
        val timeZone: String,
        val canceledAt: String? = null,
        val location: AddressDto? = null,
        val locationDetails: NodeDTO? = null,
        val meetUpUrl: String? = null
    ) : SearchItem()

    data class City(
        val id: String,
        val name: String,
        val cityType: CityTypeDTO? = null,
        val address: AddressDto? = null,
        val image: ImageV2DTO? = null
    ) : SearchItem()

    /**
     * Only firstName and lastName are required; displayName and acronym may be null.
     */
    data class Contact(
        val id: String,
        val firstName: String,
        val lastName: String,
        val page: PageV2DTO,
        val categories: List<PageV2DTO.Category> = emptyList(),
        val acronym: String? = null,
        val displayName: String? = null,
        val image: ImageV2DTO? = null
    ) : SearchItem()

    /**
     * Folder hits carry just an id, a name and the page that owns the folder.
     */
    data class FileFolder(val id: String, val name: String, val page: PageV2DTO) : SearchItem()

    data class ContactFolder(val id: String, val name: String, val page: PageV2DTO) : SearchItem()

    /**
     * As a data object, IdleItem has exactly one instance, and its equality and toString come from
     * that.
     */
    data object IdleItem : SearchItem()
}
