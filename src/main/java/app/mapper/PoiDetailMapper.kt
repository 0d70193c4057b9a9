/*
 * Turns a page DTO into a MapPage model. Id, name and addressName are copied as they are, while
 * address, category, opening hours and profile image each go to their own injected mapper. Pages
 * are mapped as a list through SingleResultListMapper with this mapper.
 */
package app.mapper

import address.Address
import app.album.mapper.MediaItemMapper
import app.category.PageCategory
import map.dto.MapPageDTO as PoiDetail
import app.either.Either
import app.either.getOrNull
import app.hours.mapper.HoursMapper
import app.holiday.OpeningHoursDTO
import app.image.ImageV2
import app.location.LocationDataMapper
import app.map.model.MapPage
import app.mapper5.CategoryMapper
import app.mapping3.Mapper2
import app.failure.Failure
import app.mapping3.SingleResultListMapper
import app.openinghours2.OpeningHours

class PoiDetailMapper(
    private val addressMapper: LocationDataMapper,
    private val categoryMapper: CategoryMapper,
    private val imageMapper: MediaItemMapper,
    private val openingHoursMapper: HoursMapper

) : Mapper2<PoiDetail, MapPage> {

    override fun map(item: PoiDetail): Either<Failure, MapPage> {
        return mapPoi(item)
    }

    /**
     * Never yields Left, because each nested part is optional and a failure there only leaves that
     * field null.
     */
    fun mapPoi(item: PoiDetail): Either<CityItemError, MapPage> {

        val pageId = item.id
        val pageName = item.name
        // Each nested part is mapped only when the DTO has it, and getOrNull turns a failed nested
        // mapping into null rather than failing the page.
        val address = item.address?.let {
            addressMapper.toDomainModel(it).getOrNull()
        }
        val addressName = item.addressName
        val category = item.category?.let {
            categoryMapper.toDomainItem(it).getOrNull()
        }
        // Every page's opening hours are wrapped with the fixed time zone id Europe/Vienna before
        // they reach HoursMapper.
        val hours = item.openingHours?.let {
            openingHoursMapper.toDomain(
                OpeningHoursDTO(it, "Europe/Vienna")
            ).getOrNull()
        }
        val image = item.profileImage?.let {
            imageMapper.toData(it).getOrNull()
        }

        val page = MapPage(pageId, pageName, address, addressName, category, hours, image)

        return Either.Right(page)
    }

    /**
     * Applies this mapper to each page DTO through SingleResultListMapper.
     */
    fun mapList(list: List<PoiDetail>): Either<CityItemError, List<MapPage>> {
        return SingleResultListMapper.mapItems(this, list)
    }


}
