package app.user.model2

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
	 * Sealed, so a when over items covers City, Page and Website exhaustively.
	 */
	sealed interface OrganizationItem {

		val id: String
		val name: String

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
			val categories: List<String>,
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
	 * Order is cities, then pages, then websites; itemCount gives the same size without building
	 * the list.
	 */
	val allItems: List<OrganizationItem>
		get() = cities + pages + websites

	val itemCount: Int
		get() = cities.size + pages.size + websites.size
}
