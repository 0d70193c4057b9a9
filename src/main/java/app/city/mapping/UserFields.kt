package app.city.mapping

import app.image.ImageV2
import app.model.permission.OnboardingMetaData
import app.model.permission.User
import app.user.model.OnboardingMetaDataDTO
import app.user.model.UserDTO
import image.dto.ImageV2DTO
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import phone2.PhoneNumber
import phonenumber.model.PhoneNumberDTO

/**
 * The user's fields in the order UserMapper reads them from a UserDTO, put into a User by name.
 * The creation time is kept as ISO text and the verification time is parsed; text that doesn't
 * parse gives null. The full name is not stored, as User derives it from the first and last name.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun User(
    firstname: String?,
    lastname: String?,
    onboardingMetaData: OnboardingMetaData,
    id: String,
    birthDate: LocalDate?,
    email: String?,
    language: String,
    createdAt: LocalDateTime?,
    eventsInterestedIn: List<String>,
    fullName: String?,
    primaryEmailVerifiedAt: String?,
    phoneNumber: PhoneNumber?,
    profileImages: List<ImageV2>,
    secondaryEmails: List<String>,
    secondaryPhoneNumbers: List<PhoneNumber>,
    userInterests: List<String>,
): User = User(
    id = id,
    language = language,
    onboardingMetaData = onboardingMetaData,
    acronym = null,
    birthDate = birthDate,
    createdAt = createdAt?.let { DateTimeFormatter.ISO_DATE_TIME.format(it) },
    email = email,
    primaryEmailVerifiedAt = primaryEmailVerifiedAt?.let {
        try { DateTimeFormatter.ISO_DATE_TIME.parse(it, LocalDateTime::from) } catch (e: Exception) { null }
    },
    eventsInterestedIn = eventsInterestedIn,
    firstname = firstname,
    lastname = lastname,
    phoneNumber = phoneNumber,
    profileImages = profileImages,
    secondaryEmails = secondaryEmails,
    secondaryPhoneNumbers = secondaryPhoneNumbers,
    userInterests = userInterests,
)

/**
 * A UserDTO from the fields UserMapper writes back: the verification time as ISO text; the full
 * name is not sent, as the server derives it from the first and last name.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UserDTO(
    id: String,
    language: String,
    onboardingMetaData: OnboardingMetaDataDTO,
    email: String?,
    birthDate: String?,
    createdAt: String?,
    firstname: String?,
    lastname: String?,
    primaryEmailVerifiedAt: LocalDateTime?,
    eventsInterestedIn: List<String>?,
    fullName: String?,
    phoneNumber: PhoneNumberDTO?,
    profileImages: List<ImageV2DTO>?,
): UserDTO = UserDTO(
    id = id,
    language = language,
    onboardingMetaData = onboardingMetaData,
    birthDate = birthDate,
    createdAt = createdAt,
    email = email,
    primaryEmailVerifiedAt = primaryEmailVerifiedAt?.let { DateTimeFormatter.ISO_DATE_TIME.format(it) },
    eventsInterestedIn = eventsInterestedIn,
    firstname = firstname,
    lastname = lastname,
    phoneNumber = phoneNumber,
    profileImages = profileImages,
)

/** The user's first and last name joined by a space, or null when both are missing. */
val UserDTO.fullName: String?
    get() = listOfNotNull(firstname, lastname).joinToString(" ").ifBlank { null }

/** The creation time that a User holds as ISO text already; it is passed on unchanged. */
fun DateTimeFormatter.format(text: String?): String? = text
