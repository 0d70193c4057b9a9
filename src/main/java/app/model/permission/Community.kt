package app.model.permission

import acronym.AcronymData
import acronym.AcronymHelper
import acronym.ComponentProvider
import app.category.PageV2
import app.category3.CategoryItem
import app.citydetail.ScreenHost
import app.config.Privacy
import app.image.ImageV2
import app.model4.CityType
import header.HeaderInfo

sealed class Community : ComponentProvider {

    /**
     * Builds the acronym through AcronymHelper with this instance as the model, so Page and City
     * both go through it.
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
        val categories: List<Category3>,
        val name: String,
        val notificationSettings: NotificationSettings,
        val visibility: Privacy,
        val acronym: String?,
        val organizationId: String?,
        val profileImage: ImageV2?,
    ) : Community(), CategoryItem {
        // Declared in the body, so it is left out of equals, hashCode and copy; a copy starts
        // unselected.
        override var isSelected: Boolean = false
            private set

        // Computed once at construction from name alone, using three letters since there is no
        // second string.
        override val component: AcronymData = AcronymData(
            acronym = displayName(lastName = name, lettersCount = 3),
            image = profileImage,
        )
        // True when either the general or the push flag is on.
        val isNotificationEnabled: Boolean
            get() = notificationSettings.notificationsEnabled || notificationSettings.pushNotificationsEnabled

        override val itemCategories get() = categories
        override val title get() = name
        override val itemId get() = id
        override val itemImage get() = profileImage

    }

    data class City(
        val bannerImages: List<ImageV2>,
        val cityPage: PageV2,
        val id: String,
        val name: String,
        val primary: Boolean,
        val visibility: Privacy,
        val acronym: String?,
        val profileImage: ImageV2?,
        val type: CityType?,
    ) : Community(), ScreenHost {
        /**
         * Outside the constructor, so it is ignored by equals and copy; a copy starts with null.
         */
        override var headerInfo: HeaderInfo? = null
            private set

        override val component: AcronymData = AcronymData(
            acronym = displayName(lastName = name, lettersCount = 3),
            image = profileImage,
        )
        override val hostId get() = id
        override val hostName get() = name
        override val hostImage get() = profileImage
        /**
         * Taken once at construction; null when bannerImages is empty.
         */
        override val bannerImage: ImageV2? = bannerImages.firstOrNull()

        override val navigator: CityType? get() = type

    }

}
