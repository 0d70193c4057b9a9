/*
 * Models a page and a city as one sealed type that fills the card, component, request and
 * page-info interfaces from a few stored fields. In each variant, equals and hashCode use only the
 * id, so hashed collections treat two versions of the same entity as one. A separate method
 * compares the full content: matches for pages and isContentSame for cities, with initiator and
 * image going through helper comparisons. Status2 turns a serialized status string back into a
 * value.
 */
package app.pages

import app.cards.CardProvider
import results.ResultType
import acronym.AcronymData
import acronym.ComponentProvider
import app.category3.CategoryFormatter
import app.category3.CategoryItem
import app.citydetail.ScreenHost
import address.Address
import app.model4.CityType
import app.image.ImageV2
import vhu.relations.PageInfo
import equality.isSameImage
import equality.isSameList
import messages.Request
import java.util.Locale

sealed interface LocalEntity : ComponentProvider, CardProvider, Request, PageInfo {

	data class PageEntity(
		val isOfficialPage: Boolean = false,
		val id: String,
		override val categories: List<Any>,
		val initiator: Initiator,
		val name5: String,
		val status: Status2,
		val acronym: String?,
		val profileImage: ImageV2?) : CategoryItem, LocalEntity {

		/**
		 * Same list as categories, exposed again through items.
		 */
		private val subcategories = categories

		override val name = name5
		override fun getCategoryString(locale: Locale): String = CategoryFormatter.formatCategories(this, locale)

		/**
		 * Built once at construction, so it keeps the acronym, name and image that were passed in.
		 */
		override val component: AcronymData = AcronymData(buildSearchKey(acronym, name5, 3), profileImage)
		override val header = profileImage
		override val body = null
		override val title = name5
		override val subtitle = id
		override val attachments = ResultType.PAGE
		override val image = profileImage
		override val url = id
		override val items = subcategories
		override val name4 = id
		override val title3 = name5
		override val isSelected = isOfficialPage
		override val photo = profileImage

		/**
		 * Compares every constructor field except isOfficialPage; lists and images go through
		 * helper comparisons rather than ==.
		 */
		override fun matches(o: Any?): Boolean = when {
			this === o -> true
			o !is PageEntity -> false
			id != o.id -> false
			!isSameList(categories, o.categories) -> false
			!initiator.isSameAs(o.initiator) -> false
			name5 != o.name5 -> false
			status != o.status -> false
			acronym != o.acronym -> false
			!isSameImage(profileImage, o.profileImage) -> false
			else -> true
		}

		/**
		 * Only the id counts here, and an explicit equals stops the data class from generating its
		 * own. For example, two pages with id "p1" but different names are equal and share a hash
		 * code, yet matches returns false for them.
		 */
		override fun equals(other: Any?): Boolean =
			this === other || other is PageEntity && id == other.id

		override fun hashCode(): Int = id.hashCode()
	}

	data class CityEntity(
		val cityId: String,
		val initiator: Initiator,
		val name3: String,
		val status: Status2,
		val profileImage: ImageV2?) : LocalEntity, ScreenHost {

		override val component: AcronymData = AcronymData(buildSearchKey(null, name3, 3), profileImage)
		override val header = profileImage
		override val body = null
		override val title = name3
		override val subtitle = cityId
		override val attachments = ResultType.CITY
		override val name = name3
		override val image = profileImage
		override val url = cityId
		override val items = emptyList<Any>()
		override val title2 = cityId
		override val key = name3
		override val source = profileImage
		/**
		 * Both are the constant null, so navigator and launcher always return null.
		 */
		val footer = null
		val address = null
		override val navigator: CityType? get() = footer
		override val launcher: Address? get() = address

		/**
		 * Compares content the same way as PageEntity.matches: cityId, initiator, name, status and
		 * image.
		 */
		fun isContentSame(o: Any?): Boolean = when {
			this === o -> true
			o !is CityEntity -> false
			cityId != o.cityId -> false
			!initiator.isSameAs(o.initiator) -> false
			name3 != o.name3 -> false
			status != o.status -> false
			!isSameImage(profileImage, o.profileImage) -> false
			else -> true
		}

		/**
		 * Identity is cityId alone, for the same reason as PageEntity.equals.
		 */
		override fun equals(other: Any?): Boolean =
			this === other || other is CityEntity && cityId == other.cityId


		override fun hashCode(): Int = cityId.hashCode()
	}

	enum class Status2(val string: String) {
		ACTIVE("active"),
		PENDING("pending"),
		INACTIVE("inactive");

		companion object {
			// Resolves a status from its serialized string
			private val map = entries.associateBy { it.string }
			/**
			 * Lookup is exact and case-sensitive: "active" gives ACTIVE, while "Active" or any
			 * unknown string gives null.
			 */
			fun fromValue(status: String) = map[status]
		}
	}
}
