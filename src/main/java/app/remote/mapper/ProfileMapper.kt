package app.remote.mapper

import app.address.model.AddressDto
import app.album.mapper.MediaItemMapper
import app.config.RelativeTimes
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.eid.EIDUserDTO
import app.eid.auth.EidUser
import app.failure.Failure
import app.image.ImageV2
import app.location.LocationDataMapper
import app.mapping3.Mapper
import image.dto.ImageV2DTO
import address.Address
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ProfileMapper(
    private val addressMapper: LocationDataMapper,
    private val imageMapper: MediaItemMapper
): Mapper<EIDUserDTO, EidUser> {


    override fun toDomain(item: EIDUserDTO): Either<Failure, EidUser> {
        // ISO_DATE_TIME needs a time part, so a date-only string throws a parse exception here
        // instead of producing a Left; only the date portion of a full date-time is kept.
        val birthDate: LocalDate? = item
            .birthDate
            ?.let { date -> DateTimeFormatter.ISO_DATE_TIME.parse(date, LocalDate::from) }
        // The let is an identity step; the elvis return exits at the first failure. Because
        // firstSyncedAt is parsed first, when both timestamps are bad the failure names
        // firstSyncedAt.
        val firstSyncedDate: ZonedDateTime = RelativeTimes
            .parseZonedDateTimeOrNull(item.firstSyncedAt)
            ?.let { dataResult -> dataResult }
            ?: return left(Failure.MapperFailure(ProfileMapper::class, EidUser::firstSyncedAt))

        val image: ImageV2? = item
            .image
            ?.let { dto -> imageMapper.toData(dto).getOrNull() }
        val lastSyncedDate: ZonedDateTime = RelativeTimes
            .parseZonedDateTimeOrNull(item.lastSyncedAt)
            ?.let { dataResult -> dataResult }
            ?: return left(Failure.MapperFailure(ProfileMapper::class, EidUser::lastSyncedAt))

        val address: Address? = item
            .mainAddress
            ?.let { dto -> addressMapper.toDomainModel(dto).getOrNull() }

        return right(
            EidUser(
                bpk = item.bpk,
                code = item.code,
                firstSyncedAt = firstSyncedDate,
                lastSyncedAt = lastSyncedDate,
                birthDate = birthDate,
                eidIssuingNation = item.eidIssuingNation,
                firstname = item.firstname,
                lastname = item.lastname,
                mainAddress = address,
                image = image,
                userId = item.userId
            )
        )

    }

    override fun toData(item: EidUser): Either<Failure, EIDUserDTO> {
        val birthDate: String? = item.birthDate?.let { date ->
            DateTimeFormatter.ISO_DATE_TIME.format(date.atStartOfDay())
        }
        // For a ZonedDateTime this format writes the offset and, for region zones, the bracketed
        // zone id.
        val firstSyncedAt: String = DateTimeFormatter.ISO_DATE_TIME.format(item.firstSyncedAt)
        val lastSyncedAt: String = DateTimeFormatter.ISO_DATE_TIME.format(item.lastSyncedAt)
        val image: ImageV2DTO? = item
            .image
            ?.let { dto -> imageMapper.toDomain(dto).getOrNull() }

        val address: AddressDto? = item
            .mainAddress
            ?.let { dto -> addressMapper.toDtoModel(dto).getOrNull() }

        return right(
            EIDUserDTO(
                bpk = item.bpk,
                code = item.code,
                firstSyncedAt = firstSyncedAt,
                lastSyncedAt = lastSyncedAt,
                birthDate = birthDate,
                eidIssuingNation = item.eidIssuingNation,
                firstname = item.firstname,
                lastname = item.lastname,
                mainAddress = address,
                image = image,
                userId = item.userId
            )
        )
    }
}
