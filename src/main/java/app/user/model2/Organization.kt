/*
 * Models an organization that holds three kinds of items, cities, pages and websites, each
 * carrying its own role. allItems and itemCount present the three lists as one collection.
 */
package app.user.model2

import app.category.PageCategory
import app.image.ImageV2

data class Organization(
	val cities: List<OrganizationItem.City>,
	val id: String,
	val name: String,
	val pages: List<OrganizationItem.Page>,
	val websites: List<OrganizationItem.Website>,
	val role: UserRole?,
) {

	/**
	 * Sealed, so a when over City, Page and Website can be exhaustive without an else branch.
	 */
	sealed interface OrganizationItem {

		val id: String
		val name: String

		/** Text shown under the item; the item's name. */
		val description: String
			get() = name

		data class City(
			override val id: String,
			override val name: String,
			val role: UserRole,
			val profileImage: ImageV2?,
		) : OrganizationItem

		data class Page(
			override val id: String,
			override val name: String,
			val visibility: Visibility,
			val categories: List<PageCategory>,
			val role: UserRole,
			val acronym: String?,
			val profileImage: ImageV2?,
		) : OrganizationItem

		data class Website(
			override val id: String,
			override val name: String,
			val role: UserRole,
		) : OrganizationItem
	}

	/**
	 * Builds a new list on each read, with cities first, then pages, then websites; itemCount
	 * gives the same size without building it.
	 */
	val allItems: List<OrganizationItem>
		get() = cities + pages + websites

	/** Name shown for the organisation. */
	val displayName: String
		get() = name

	val itemCount: Int
		get() = cities.size + pages.size + websites.size
}
