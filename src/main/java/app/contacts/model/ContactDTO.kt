/*
 * Describes one contact for kotlinx.serialization: a required id, names and page id, plus optional
 * contact details, a rich-text description and a photo.
 */
package app.contacts.model

import dto.AdditionalEmailDTO
import dto.AdditionalPhoneNumberDTO
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import phonenumber.model.PhoneNumberDTO
import rte.dto.NodeDTO

/**
 * The serial name is fixed independently of the package, and id is read from the "_id" key.
 * Decoding fails if any of the four fields without defaults is missing, while absent optional
 * fields become null.
 */
@Serializable
@SerialName("com.evtevan.v2.features.contacts.data.model.ContactDTO")
data class ContactDTO(
    @SerialName("_id")
    val id: String,
    val firstName: String,
    val lastName: String,
    val pageId: String,

    val acronym: String? = null,
    val additionalEmails: List<AdditionalEmailDTO>? = null,
    val additionalPhoneNumbers: List<AdditionalPhoneNumberDTO>? = null,
    val degreeLeading: String? = null,
    val degreeTrailing: String? = null,
    val description: NodeDTO? = null,
    val displayName: String? = null,
    val email: String? = null,
    val phoneNumber: PhoneNumberDTO? = null,
    val photo: ImageV2DTO? = null,
    val position: String? = null
)
