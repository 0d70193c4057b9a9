/*
 * Maps a full user update, including its onboarding metadata, between the transfer form, where
 * every time is ISO text, and the domain form, where times are java.time values. The outer mapper
 * handles the birth date, names and interests itself and hands the onboarding block to
 * StatusMapper. StatusMapper in turn hands each of its three optional sections to its own nested
 * mapper. Construction therefore runs bottom up: the three section mappers, then StatusMapper,
 * then this mapper. Every mapper here returns Right, and any section or time that is absent on
 * input stays null on output.
 */
package app.city.mapping

import app.either.Either
import app.either.getOrNull
import app.either.right
import app.extensions.formatOrNull
import app.extensions.parseOrNull
import app.failure.Failure
import app.mapping3.Mapper
import app.model.permission.UserUpdate
import app.model.permission.UserUpdate.Onboarding as OnboardingMetaData
import app.model.permission.UserUpdate.Onboarding.Legal as UserMetaDataOffsetDate
import app.model.permission.UserUpdate.Onboarding.Feature as UserMetaDataSimpleDate
import app.model.permission.UserUpdate.Onboarding.Initial as UserMetaDataTriple
import app.user.model.UpdateUserDto
import app.user.model.UpdateUserDto.Onboarding as OnboardingMetaDataDTO
import app.user.model.UpdateUserDto.Onboarding.Legal as UserMetaDataOffsetDateDTO
import app.user.model.UpdateUserDto.Onboarding.Feature2 as UserMetaDataSimpleDateDto
import app.user.model.UpdateUserDto.Onboarding.Initial as UserMetaDataTripleDTO
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.time.temporal.TemporalQuery
import java.time.LocalDate

/** The completion time of a one-step onboarding section, under the name this file reads it by. */
private val UserMetaDataSimpleDate.completedAt get() = reactionsCompletedAt
private val UserMetaDataSimpleDateDto.completedAt get() = reactionsCompletedAt
/**
 * Read-side aliases for the initial section: the domain getter reads userWebCompleted and the DTO
 * getter reads userWebCompletedAt, so both can be read under the same name below.
 */
private val UserMetaDataTriple.webUserWebCompletedAt get() = userWebCompleted
private val UserMetaDataTripleDTO.webUserWebCompletedAt get() = userWebCompletedAt
private val UserMetaDataTripleDTO.webConsoleWebCompletedAt get() = consoleWebCompletedAt

/** The parse of a text that may be missing: a missing text gives null. */
private fun <T : TemporalAccessor> DateTimeFormatter.parseOrNull(text: String?, query: TemporalQuery<T>): T? =
    text?.let { parseOrNull(it, query) }

class OnboardingMapper(private val onboardingMetaDataMapper: StatusMapper) : Mapper<UpdateUserDto, UserUpdate> {

    /**
     * Converts the one-timestamp feature section, whose text is ISO_DATE_TIME and whose value is a
     * LocalDateTime.
     */
    class SingleDateTimeMapper() : Mapper<UserMetaDataSimpleDateDto, UserMetaDataSimpleDate> {


        override fun toDomain(from: UserMetaDataSimpleDateDto): Either<Failure, UserMetaDataSimpleDate> {
            // completedAt is read through a getter, so this check does not smart-cast it. The
            // value passed on is still String?, which the nullable parseOrNull overload above
            // accepts.
            val d = if (from.completedAt != null)
                // With LocalDateTime::from, an offset in the text is dropped:
                // "2023-06-01T08:30:00+02:00" gives 2023-06-01T08:30.
                DateTimeFormatter.ISO_DATE_TIME.parseOrNull(from.completedAt, LocalDateTime::from)
            else
                null

            return UserMetaDataSimpleDate(d).right()
        }

        override fun toDto(from: UserMetaDataSimpleDate): Either<Failure, UserMetaDataSimpleDateDto> {
            val d = from.completedAt?.let { DateTimeFormatter.ISO_DATE_TIME.formatOrNull(it) }

            return UserMetaDataSimpleDateDto(d).right()
        }
    }

    /**
     * Converts the initial section, which holds three optional completion times for the user web,
     * console web and mobile. Each is parsed or formatted on its own, so one missing time leaves
     * the others intact.
     */
    class TripleDateTimeMapper() : Mapper<UserMetaDataTripleDTO, UserMetaDataTriple> {


        override fun toDomain(from: UserMetaDataTripleDTO): Either<Failure, UserMetaDataTriple> {
            val d1 = if (from.webUserWebCompletedAt != null)
                DateTimeFormatter.ISO_DATE_TIME.parseOrNull(from.webUserWebCompletedAt, LocalDateTime::from)
            else
                null
            val d2 = if (from.webConsoleWebCompletedAt != null)
                DateTimeFormatter.ISO_DATE_TIME.parseOrNull(from.webConsoleWebCompletedAt, LocalDateTime::from)
            else
                null
            val d3 = if (from.mobileCompletedAt != null)
                DateTimeFormatter.ISO_DATE_TIME.parseOrNull(from.mobileCompletedAt, LocalDateTime::from)
            else
                null

            return UserMetaDataTriple(userWebCompleted = d1, consoleWebCompletedAt = d2, mobileCompletedAt = d3).right()
        }

        override fun toDto(from: UserMetaDataTriple): Either<Failure, UserMetaDataTripleDTO> {
            val d1 = from.webUserWebCompletedAt?.let { DateTimeFormatter.ISO_DATE_TIME.formatOrNull(it) }
            val d2 = from.consoleWebCompletedAt?.let { DateTimeFormatter.ISO_DATE_TIME.formatOrNull(it) }
            val d3 = from.mobileCompletedAt?.let { DateTimeFormatter.ISO_DATE_TIME.formatOrNull(it) }

            return UserMetaDataTripleDTO(d1, d2, d3).right()
        }
    }

    /**
     * Converts the legal section, whose two times keep their offsets as OffsetDateTime values.
     */
    class OffsetDateTimeMapper() : Mapper<UserMetaDataOffsetDateDTO, UserMetaDataOffsetDate> {


        override fun toDomain(from: UserMetaDataOffsetDateDTO): Either<Failure, UserMetaDataOffsetDate> {
            val d1 = if (from.acceptedAt != null)
                // OffsetDateTime::from needs an offset in the text: "2023-06-01T08:30:00Z" parses,
                // while "2023-06-01T08:30:00" cannot yield an OffsetDateTime.
                DateTimeFormatter.ISO_DATE_TIME.parseOrNull(from.acceptedAt, OffsetDateTime::from)
            else
                null

            val d2 = if (from.currentVersionFrom != null)
                DateTimeFormatter.ISO_DATE_TIME.parseOrNull(from.currentVersionFrom, OffsetDateTime::from)
            else
                null

            return UserMetaDataOffsetDate(acceptedAt = d1, currentVersionFrom = d2).right()
        }

        override fun toDto(from: UserMetaDataOffsetDate): Either<Failure, UserMetaDataOffsetDateDTO> {
            val d1 = from.acceptedAt?.let { DateTimeFormatter.ISO_DATE_TIME.formatOrNull(it) }
            val d2 = from.currentVersionFrom?.let { DateTimeFormatter.ISO_DATE_TIME.formatOrNull(it) }

            return UserMetaDataOffsetDateDTO(d1, d2).right()
        }
    }

    class StatusMapper(
        private val featureMapper: SingleDateTimeMapper,
        private val initialMapper: TripleDateTimeMapper,
        private val legalMapper: OffsetDateTimeMapper
    ) : Mapper<OnboardingMetaDataDTO, OnboardingMetaData> {

        /**
         * Each section is converted only when present and reduced with getOrNull, so the block is
         * always built and wrapped in Right even when a section comes back without a value.
         */
        override fun toDomain(from: OnboardingMetaDataDTO): Either<Failure, OnboardingMetaData> {
            return OnboardingMetaData(
                feature = from.feature?.let { featureMapper.toDomain(it).getOrNull() },
                initial = from.initial?.let { initialMapper.toDomain(it).getOrNull() },
                legal = from.legal?.let { legalMapper.toDomain(it).getOrNull() }
            ).right()
        }

        override fun toDto(from: OnboardingMetaData): Either<Failure, OnboardingMetaDataDTO> {
            return OnboardingMetaDataDTO(
                feature = from.feature?.let { featureMapper.toDto(it).getOrNull() },
                initial = from.initial?.let { initialMapper.toDto(it).getOrNull() },
                legal = from.legal?.let { legalMapper.toDto(it).getOrNull() }
            ).right()
        }
    }


    override fun toDomain(from: UpdateUserDto): Either<Failure, UserUpdate> {
        // Same birth-date rule as DateMapper: ISO_DATE text such as "1990-05-17" gives that
        // LocalDate, and null or malformed text is caught and becomes null instead of a failure.
        val date = try {
            DateTimeFormatter.ISO_DATE.parse(from.birthDate, LocalDate::from)
        } catch (e: Exception) {
            null
        }

        // An onboarding block that is absent, or that the status mapper yields no value for,
        // leaves onboardingMetaData null.
        val onboardingMetaData = from.onboardingMetaData?.let { onboardingMetaDataMapper.toDomain(it).getOrNull() }

        return UserUpdate(
            birthDate = date,
            firstName = from.firstName,
            lastName = from.lastName,
            onboardingMetaData = onboardingMetaData,
            userInterests = from.userInterests
        ).right()
    }

    override fun toDto(from: UserUpdate): Either<Failure, UpdateUserDto> {
        val date = try {
            // Formatting a null birthDate throws and is caught, so the DTO then carries a null
            // date.
            DateTimeFormatter.ISO_DATE.format(from.birthDate)
        } catch (e: Exception) {
            null
        }

        val onboardingMetaData =
            from.onboardingMetaData?.let { onboardingMetaDataMapper.toDto(it).getOrNull() }

        return UpdateUserDto(
            birthDate = date,
            firstName = from.firstName,
            lastName = from.lastName,
            onboardingMetaData = onboardingMetaData,
            userInterests = from.userInterests
        ).right()
    }
}
