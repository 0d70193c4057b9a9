/*
 * Models the two kinds of community a user can belong to, a page and a city, as a sealed
 * hierarchy, so a `when` over a Community can cover both cases without an else branch. Each
 * subtype builds its AcronymData once, at construction. It does this by passing its name through
 * the shared displayName helper with a three-letter count and pairing the result with its profile
 * image. Page fills the CategoryItem contract and City the ScreenHost contract by mapping their
 * own fields onto the overridden properties.
 */
package app.model.permission

import acronym.AcronymData
import acronym.AcronymHelper
import acronym.ComponentProvider
import app.category.PageCategory
import app.category.PageV2
import app.category3.CategoryFormatter
import app.category3.CategoryItem
import app.citydetail.ScreenHost
import app.config.Privacy
import app.image.ImageV2
import app.model4.CityType
import header.HeaderInfo
import address.Address
import java.util.Locale

sealed class Community : ComponentProvider {

    /**
     * Forwards to AcronymHelper.buildAcronym with this community as provider; a null lastName is
     * sent as an empty string, while firstName is passed through unchanged.
     */
    fun displayName(
        firstName: String? = null,
        lastName: String? = null,
        /**
         * Number of letters for the acronym (2 for first name + last name acronym or 3 for only one string acronym)
         * */
        lettersCount: Int,
    ): String = AcronymHelper.buildAcronym(
        provider = this,
        acronym = firstName,
        name = lastName.orEmpty(),
        count = lettersCount,
    )

    data class Page(
        val id: String,
        override val categories: List<PageCategory>,
        val name: String,
        val notificationSettings: NotificationSettings,
        val visibility: Privacy,
        val acronym: String?,
        val organizationId: String?,
        val profileImage: ImageV2?,
    ) : Community(), CategoryItem {
        override var isSelected: Boolean = false
            private set

        // Computed once when the Page is built, so a copy with a new name or image gets a fresh
        // value, but nothing recalculates it on an existing instance.
        override val component: AcronymData = AcronymData(
            acronym = displayName(lastName = name, lettersCount = 3),
            image = profileImage,
        )
        // True when either the general or the push notification flag is on; only both off gives
        // false.
        val isNotificationEnabled: Boolean
            get() = notificationSettings.notificationsEnabled || notificationSettings.pushNotificationsEnabled

        val itemCategories get() = categories
        override val title3 get() = name
        override val name4 get() = id
        override val photo get() = profileImage

        override fun getCategoryString(locale: Locale): String = CategoryFormatter.formatCategories(this, locale)

    }

    data class City(
        val bannerImages: List<ImageV2>,
        val cityPage: PageV2,
        val id: String,
        val name: String,
        val isPrimary: Boolean,
        val visibility: Privacy,
        val acronym: String?,
        val profileImage: ImageV2?,
        val cityType: CityType?,
    ) : Community(), ScreenHost {
        var headerInfo: HeaderInfo? = null
            private set

        override val component: AcronymData = AcronymData(
            acronym = displayName(lastName = name, lettersCount = 3),
            image = profileImage,
        )
        override val title2 get() = id
        override val key get() = name

        /** The user's primary city is the current one. */
        val isCurrent: Boolean
            get() = isPrimary
        override val source get() = profileImage

        // The city's connection holds no address.
        override val launcher: Address? get() = null
        /**
         * Evaluated once at construction; null when bannerImages is empty.
         */
        val bannerImage: ImageV2? = bannerImages.firstOrNull()

        override val navigator: CityType? get() = cityType

        val type: CityType? get() = cityType

    }

}
