package app.user.model

import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import phonenumber.model.PhoneNumberDTO

/**
 * Representation of an user.
 * Only the id, the language and the onboarding data are mandatory.
 */
@Serializable
data class UserDTO(
    @SerialName("_id") val id: String,
    val language: String,
    val onboardingMetaData: OnboardingMetaDataDTO,
    val acronym: String? = null,
    val birthDate: String? = null,
    val createdAt: String? = null,
    val email: String? = null,
    val primaryEmailVerifiedAt: String? = null,
    val eventsInterestedIn: List<String>? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val phoneNumber: PhoneNumberDTO? = null,
    val profileImages: List<ImageV2DTO>? = null,
    val userInterests: List<String>? = null
)
