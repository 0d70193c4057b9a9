/*
 * Models a page record decoded from and encoded to JSON with kotlinx.serialization. Only id,
 * categories and name must be present; every other property defaults to null, so a missing key
 * decodes without error. Nested types cover extra hours, extra websites, categories and a sealed
 * family of tabs chosen by a discriminator.
 */
package app.page.model2

import app.address.model.AddressDto
import app.holiday.OpeningHoursDTO
import translation.Translation
import phonenumber.model.PhoneNumberDTO
import dto.AdditionalAddressDTO
import dto.AdditionalEmailDTO
import dto.AdditionalPhoneNumberDTO
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rte.dto.NodeDTO

/**
 * SerialName renames link JSON keys to properties: "_id" to id, "hours" to openingHours,
 * "impressum" to imprint and "tabBar" to tabs. Encoding writes the JSON names back.
 */
@Serializable
data class PageV2DTO(
    @SerialName("_id")
    val id: String,
    val categories: List<Category>,
    val name: String,
    val acronym: String? = null,
    val additionalAddresses: List<AdditionalAddressDTO>? = null,
    val additionalEmails: List<AdditionalEmailDTO>? = null,
    val additionalHours: List<AdditionalHours>? = null,
    val additionalPhoneNumbers: List<AdditionalPhoneNumberDTO>? = null,
    val additionalWebsites: List<AdditionalWebsite>? = null,
    val address: AddressDto? = null,
    val bannerImage: ImageV2DTO? = null,
    val bannerImages: List<ImageV2DTO>? = null,
    val description: NodeDTO? = null,
    val email: String? = null,
    val highlightedImages: List<ImageV2DTO>? = null,
    @SerialName("hours")
    val openingHours: OpeningHoursDTO.Hours? = null,
    @SerialName("impressum")
    val imprint: NodeDTO? = null,
    val organizationId: String? = null,
    val phoneNumber: PhoneNumberDTO? = null,
    val profileImage: ImageV2DTO? = null,
    val profileImages: List<ImageV2DTO>? = null,
    val publishedAt: String? = null,
    val rules: String? = null,
    val slug: String? = null,
    @SerialName("tabBar")
    val tabs: List<Tab>? = null,
    val timeZone: String? = null,
    val type: String? = null,
    val website: String? = null,
) {
    /**
     * The data field is optional, so an entry like {} decodes to AdditionalHours(data = null).
     */
    @Serializable
    data class AdditionalHours(
        val data: String? = null,
    )

    /**
     * All three properties are required here, so an entry without name or website fails decoding.
     */
    @Serializable
    data class AdditionalWebsite(
        @SerialName("_id")
        val id: String,
        val name: String,
        val website: String,
    )

    /**
     * When ancestors or children are missing, they decode to null rather than to an empty list.
     */
    @Serializable
    data class Category(
        @SerialName("_id")
        val id: String,
        val icon: String,
        val translations: List<Translation>,
        val ancestors: List<String>? = null,
        val children: List<String>? = null,
    )

    /**
     * Each tabBar element carries a class discriminator, the key "type" under default Json
     * settings, and its value picks the subclass. For example,
     * {"type":"events","_id":"x","isHidden":false} decodes to Events. A value outside the six
     * SerialNames fails decoding.
     */
    @Serializable
    sealed interface Tab {
        @Serializable
        @SerialName("articles")
        data class Articles(
            @SerialName("_id")
            val id: String,
            val isHidden: Boolean,
        ) : Tab

        @Serializable
        @SerialName("contacts")
        data class Contacts(
            @SerialName("_id")
            val id: String,
            val isHidden: Boolean,
        ) : Tab

        @Serializable
        @SerialName("events")
        data class Events(
            @SerialName("_id")
            val id: String,
            val isHidden: Boolean,
        ) : Tab

        @Serializable
        @SerialName("files")
        data class Files(
            @SerialName("_id")
            val id: String,
            val isHidden: Boolean,
        ) : Tab

        @Serializable
        @SerialName("photos")
        data class Photos(
            @SerialName("_id")
            val id: String,
            val isHidden: Boolean,
        ) : Tab

        /**
         * Every tab kind shares the required id and isHidden pair. A new kind needs its own
         * subclass and SerialName.
         */
        @Serializable
        @SerialName("relations")
        data class Relations(
            @SerialName("_id")
            val id: String,
            val isHidden: Boolean,
        ) : Tab
    }
}
