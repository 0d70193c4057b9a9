/*
 * Converts onboarding metadata between transfer and domain form by handing each of its three
 * sections, feature, initial and legal, to a nested mapper and reassembling the results. Both
 * directions map the sections in the same order and stop at the first one that yields no value,
 * returning a MapperFailure. The feature and initial mappers turn bad or missing timestamps into
 * null and always succeed. So only the legal section, whose two timestamps are required, can make
 * the whole mapping fail.
 */
package app.city.mapping

import app.either.Either
import app.either.getOrNull
import app.either.toLeft
import app.either.toRight
import app.extensions.formatOrNull
import app.extensions.parseOrNull
import app.failure.Failure
import app.mapping3.Mapper
import app.model.permission.OnboardingMetaData
import app.user.model.OnboardingMetaDataDTO
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OnboardingMetaDataMapper(
    private val initialMapper: InitialMetaDataMapper,
    private val featureMapper: IsoDateTimeMapper,
    private val legalMapper: LegalMetaDataMapper,
) : Mapper<OnboardingMetaDataDTO, OnboardingMetaData> {
    override fun toDomain(item: OnboardingMetaDataDTO): Either<Failure, OnboardingMetaData> {
        // getOrNull discards the inner failure, so the returned MapperFailure names only this
        // mapper and a property.
        val feature = featureMapper.toDomain(item.feature).getOrNull() ?: return Failure.MapperFailure(OnboardingMetaDataMapper::class, OnboardingMetaDataDTO::initial).toLeft()
        val initial = initialMapper.toDomain(item.initial).getOrNull() ?: return Failure.MapperFailure(OnboardingMetaDataMapper::class, OnboardingMetaDataDTO::initial).toLeft()
        val legal = legalMapper.toDomain(item.legal).getOrNull() ?: return Failure.MapperFailure(OnboardingMetaDataMapper::class, OnboardingMetaDataDTO::legal).toLeft()
        return OnboardingMetaData(feature, initial, legal).toRight()
    }

    override fun toDto(item: OnboardingMetaData): Either<Failure, OnboardingMetaDataDTO> {
        val feature = featureMapper.toDto(item.feature).getOrNull() ?: return Failure.MapperFailure(OnboardingMetaDataMapper::class, OnboardingMetaData::initial).toLeft()
        val initial = initialMapper.toDto(item.initial).getOrNull() ?: return Failure.MapperFailure(OnboardingMetaDataMapper::class, OnboardingMetaData::initial).toLeft()
        val legal = legalMapper.toDto(item.legal).getOrNull() ?: return Failure.MapperFailure(OnboardingMetaDataMapper::class, OnboardingMetaData::legal).toLeft()
        return OnboardingMetaDataDTO(feature, initial, legal).toRight()
    }

    class InitialMetaDataMapper: Mapper<OnboardingMetaDataDTO.Initial, OnboardingMetaData.Initial> {
        /**
         * Each timestamp is parsed on its own, so one malformed or null value does not affect the
         * other two. ISO_DATE_TIME also accepts an offset or zone, which LocalDateTime::from then
         * drops.
         */
        override fun toDomain(item: OnboardingMetaDataDTO.Initial): Either<Failure, OnboardingMetaData.Initial> {
            // Values that cannot be parsed are kept as null
            val userWebCompletedAt = try { DateTimeFormatter.ISO_DATE_TIME.parse(item.userWebCompletedAt, LocalDateTime::from) } catch (e: Exception) { null }
            val consoleWebCompletedAt = try { DateTimeFormatter.ISO_DATE_TIME.parse(item.consoleWebCompletedAt, LocalDateTime::from) } catch (e: Exception) { null }
            val mobileCompletedAt = try { DateTimeFormatter.ISO_DATE_TIME.parse(item.mobileCompletedAt, LocalDateTime::from) } catch (e: Exception) { null }

            return OnboardingMetaData.Initial(userWebCompletedAt, consoleWebCompletedAt, mobileCompletedAt).toRight()
    }

        /**
         * Formatting a null timestamp throws inside the try, so absent values come back as null
         * strings. Present values are written without an offset because they are LocalDateTime.
         */
        override fun toDto(item: OnboardingMetaData.Initial): Either<Failure, OnboardingMetaDataDTO.Initial> {
            val userWebCompletedAt = try { DateTimeFormatter.ISO_DATE_TIME.format(item.userWebCompletedAt) } catch (e: Exception) { null }
            val consoleWebCompletedAt = try { DateTimeFormatter.ISO_DATE_TIME.format(item.consoleWebCompletedAt) } catch (e: Exception) { null }
            val mobileCompletedAt = try { DateTimeFormatter.ISO_DATE_TIME.format(item.mobileCompletedAt) } catch (e: Exception) { null }
            return OnboardingMetaDataDTO.Initial(userWebCompletedAt, consoleWebCompletedAt, mobileCompletedAt).toRight()
        }
    }

    /**
     * Unlike the other two section mappers, this one treats both timestamps as required and keeps
     * their offset by using OffsetDateTime.
     */
    class LegalMetaDataMapper: Mapper<OnboardingMetaDataDTO.Legal, OnboardingMetaData.Legal> {
        override fun toDomain(item: OnboardingMetaDataDTO.Legal): Either<Failure, OnboardingMetaData.Legal> {
            // When parseOrNull yields null the mapping fails naming acceptedAt, and
            // currentVersionFrom is not parsed at all.
            val acceptedAt = DateTimeFormatter.ISO_DATE_TIME.parseOrNull(item.acceptedAt, OffsetDateTime::from) ?: return Failure.MapperFailure(LegalMetaDataMapper::class, OnboardingMetaDataDTO.Legal::acceptedAt).toLeft()
            val currentVersionFrom = DateTimeFormatter.ISO_DATE_TIME.parseOrNull(item.currentVersionFrom, OffsetDateTime::from) ?: return Failure.MapperFailure(LegalMetaDataMapper::class, OnboardingMetaDataDTO.Legal::currentVersionFrom).toLeft()

            return OnboardingMetaData.Legal(acceptedAt, currentVersionFrom).toRight()
        }

        override fun toDto(item: OnboardingMetaData.Legal): Either<Failure, OnboardingMetaDataDTO.Legal> {
            // Formatting runs in the same order as parsing, and a null from formatOrNull fails the
            // mapping with the property that could not be written.
            val acceptedAt = DateTimeFormatter.ISO_DATE_TIME.formatOrNull(item.acceptedAt) ?: return Failure.MapperFailure(LegalMetaDataMapper::class, OnboardingMetaData.Legal::acceptedAt).toLeft()
            val currentVersionFrom = DateTimeFormatter.ISO_DATE_TIME.formatOrNull(item.currentVersionFrom) ?: return Failure.MapperFailure(LegalMetaDataMapper::class, OnboardingMetaData.Legal::currentVersionFrom).toLeft()

            return OnboardingMetaDataDTO.Legal(acceptedAt, currentVersionFrom).toRight()
        }
    }

    /**
     * Maps the feature section with the same lenient rule as the initial section: its single
     * timestamp becomes null rather than failing.
     */
    class IsoDateTimeMapper: Mapper<OnboardingMetaDataDTO.Feature, OnboardingMetaData.Feature> {
        override fun toDomain(item: OnboardingMetaDataDTO.Feature): Either<Failure, OnboardingMetaData.Feature> {
            val reactionsCompletedAt = try { DateTimeFormatter.ISO_DATE_TIME.parse(item.reactionsCompletedAt, LocalDateTime::from) } catch (e: Exception) { null }

            return OnboardingMetaData.Feature(reactionsCompletedAt).toRight()
        }

        override fun toDto(item: OnboardingMetaData.Feature): Either<Failure, OnboardingMetaDataDTO.Feature> {
            // A null reactionsCompletedAt makes format throw, which is caught so the DTO gets
            // null.
            val reactionsCompletedAt = try { DateTimeFormatter.ISO_DATE_TIME.format(item.reactionsCompletedAt) } catch (e: Exception) { null }

            return OnboardingMetaDataDTO.Feature(reactionsCompletedAt).toRight()
        }
    }
}
