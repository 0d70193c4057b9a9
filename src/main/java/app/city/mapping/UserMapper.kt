/*
 * Converts a user between its transfer and domain forms, delegating onboarding metadata, phone
 * number, profile images and interests to injected mappers. Onboarding metadata is the one part
 * that must map, and its failure returns a MapperFailure. Bad dates, phone numbers, images and
 * interests degrade to null or empty lists instead.
 */
package app.city.mapping

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.either.toLeft
import app.either.toRight
import app.failure.Failure
import app.interests.mapper.UserInterestsMapper
import app.mapping3.Mapper2
import app.model.permission.User
import app.mapping8.ReverseItemMapper
import app.user.model.UserDTO
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class UserMapper(
    private val imageMapper: MediaItemMapper,
    private val onboardingMetaDataMapper: OnboardingMetaDataMapper,
    private val phoneNumberMapper: ReverseItemMapper,
    private val userInterestsMapper: UserInterestsMapper,
): Mapper2<UserDTO, User> {
    override fun toDomain(item: UserDTO): Either<Failure, User> {
        // ISO_DATE_TIME needs a time part, so a date-only birthDate string fails to parse and
        // becomes null; a full date-time keeps just its date.
        val birthDate = try { DateTimeFormatter.ISO_DATE_TIME.parse(item.birthDate, LocalDate::from) } catch (e: Exception) { null }
        val createdAt = try { DateTimeFormatter.ISO_DATE_TIME.parse(item.createdAt, LocalDateTime::from) } catch (e: Exception) { null }
        val onboardingMetaData = onboardingMetaDataMapper.toDomain(item.onboardingMetaData).getOrNull() ?: return Failure.MapperFailure(OnboardingMetaDataMapper::class, UserDTO::onboardingMetaData).toLeft()
        // A missing or unmappable phone number becomes null instead of failing the user.
        val phoneNumber = item.phoneNumber?.let { phoneNumberMapper.toModel(it).getOrNull() }
        // Null image and interest lists both become empty lists rather than null.
        val profileImages = item.profileImages?.let { imageMapper.toDomainList(it).getListOrEmpty() } ?: emptyList()
        val userInterests = item.userInterests?.let { userInterestsMapper.toDomain(it).getListOrEmpty() } ?: emptyList()

        return User(
            item.firstname,
            item.lastname,
            onboardingMetaData,
            item.id,
            birthDate,
            item.email,
            item.language,
            createdAt,
            item.eventsInterestedIn ?: emptyList(),
            item.fullName,
            item.primaryEmailVerifiedAt,
            phoneNumber,
            profileImages,
            emptyList(), emptyList(), userInterests,
            )
            .toRight()
    }

    fun toDto(item: User): Either<Failure, UserDTO> {
        // The date is written at midnight so that ISO_DATE_TIME, which needs a time, can format
        // it. A null birthDate makes format throw, and the DTO gets null.
        val birthDate = try { DateTimeFormatter.ISO_DATE_TIME.format(item.birthDate?.atStartOfDay()) } catch (e: Exception) { null }
        val createdAt = try { DateTimeFormatter.ISO_DATE_TIME.format(item.createdAt) } catch (e: Exception) { null }
        val onboardingMetaData = onboardingMetaDataMapper.toDto(item.onboardingMetaData).getOrNull() ?: return Failure.MapperFailure(OnboardingMetaDataMapper::class, UserDTO::onboardingMetaData).toLeft()
        val phoneNumber = item.phoneNumber?.let { phoneNumberMapper.toResponse(it).getOrNull() }
        val profileImages = imageMapper.toDataList(item.profileImages).getListOrEmpty()

        return UserDTO(
            id = item.id,
            language = item.language,
            onboardingMetaData = onboardingMetaData,
            email = item.email,
            birthDate = birthDate,
            createdAt = createdAt,
            firstname = item.firstname,
            lastname = item.lastname,
            primaryEmailVerifiedAt = item.primaryEmailVerifiedAt,
            eventsInterestedIn = item.eventsInterestedIn,
            fullName = item.fullName,
            phoneNumber = phoneNumber,
            profileImages = profileImages,
        ).toRight()
    }
}
