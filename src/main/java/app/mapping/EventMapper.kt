package app.mapping

import app.mapping3.toDataList
import app.mapping3.toDomainList
import app.mapping3.mapList
import app.album.mapper.MediaItemMapper
import app.city.model.CityDTO
import app.config.Privacy
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.extensions.listOfNullable
import app.failure.Failure
import app.location.LocationDataMapper
import app.mapper5.ListingMapper
import app.mapping3.Mapper
import app.model4.City
import app.category.PageV2
import app.image.ImageV2
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class EventMapper(
    private val addressMapper: LocationDataMapper,
    private val cityChannelsMapper: ItemMapper,
    private val cityTypeMapper: TranslatedItemMapper,
    private val imageMapper: MediaItemMapper,
    private val memberMapper: SummaryMapper,
    private val pageMapper: ListingMapper,
) : Mapper<CityDTO, City> {

    override fun toDomain(input: CityDTO): Either<Failure, City> {
        // Any exception, including one from a missing string or from text that is not an ISO
        // date-time, is caught and leaves goingLive null instead of failing the whole mapping.
        val goingLive = try { DateTimeFormatter.ISO_DATE_TIME.parse(input.goingLive, LocalDateTime::from) } catch (e: Exception) { null }
        val cityPage = when (val result = pageMapper.toDomainItem(input.cityPage)) {
            is Either.Left -> return Either.Left(result.value)
            is Either.Right -> result.value
        }
        // Absent optional parts get defaults here: a null visibility becomes PRIVATE, null lists
        // become empty, and the single banner image is wrapped in a list.
        return Either.Right(
            City(
                id = input.id,
                cityPage = cityPage,
                name = input.name,
                organizationId = input.organizationId,
                visibility = input.visibility?.let { Privacy.fromValue(it) } ?: Privacy.PRIVATE,
                address = input.address?.let { addressMapper.toDomainModel(it).getOrNull() },
                bannerImages = input.bannerImage?.let { listOfNullable(imageMapper.toData(it).getOrNull()) } ?: emptyList<Any>(),
                channels = input.channels?.let { cityChannelsMapper.mapList(it).getListOrEmpty() } ?: emptyList<Any>(),
                type = input.cityType?.let { cityTypeMapper.mapToEntity(it).getOrNull() },
                createdAt = input.createdAt,
                goingLive = goingLive,
                members = input.members?.let { memberMapper.toDomainList(it).getListOrEmpty() } ?: emptyList(),
                officialPages = input.officialPages?.let { pageMapper.toDomainList(it).getListOrEmpty() } ?: emptyList<Any>(),
                population = input.population,
                profileImage = input.profileImage?.let { imageMapper.toData(it).getOrNull() },
                updatedAt = input.updatedAt,
                rootShortcutFolderId = input.rootShortcutFolderId
            )
        )
    }

    override fun toData(input: City): Either<Failure, CityDTO> {
        // A null or unsupported goingLive value makes format throw, and the catch turns that into
        // a null date string.
        val date = try { DateTimeFormatter.ISO_DATE_TIME.format(input.goingLive) } catch (e: Exception) { null }
        val page = when (val result = pageMapper.toDataItem(input.cityPage)) {
            is Either.Left -> return Either.Left(result.value)
            is Either.Right -> result.value
        }
        // This direction loses information: only the first banner image is written, and official
        // pages that are not PageV2 are left out by filterIsInstance.
        return Either.Right(
            CityDTO(
                id = input.id,
                cityPage = page,
                name = input.name,
                organizationId = input.organizationId,
                address = input.address?.let { addressMapper.toDtoModel(it).getOrNull() },
                bannerImage = (input.bannerImages.firstOrNull() as ImageV2?)?.let { imageMapper.toDomain(it).getOrNull() },
                cityType = input.type?.let { cityTypeMapper.mapToModel(it).getOrNull() },
                createdAt = input.createdAt,
                goingLive = date,
                members = memberMapper.toDataList(input.members).getListOrEmpty(),
                officialPages = pageMapper.toDataList(input.officialPages.filterIsInstance<PageV2>()).getListOrEmpty(),
                population = input.population,
                profileImage = input.profileImage?.let { imageMapper.toDomain(it).getOrNull() },
                rootShortcutFolderId = input.rootShortcutFolderId,
                updatedAt = input.updatedAt,
                visibility = input.visibility.string
            )
        )
    }
}
