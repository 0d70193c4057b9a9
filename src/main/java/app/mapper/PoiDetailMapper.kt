package app.mapper

import address.Address
import app.album.mapper.MediaItemMapper
import app.category.PageCategory
import app.city.dto.PoiDetail
import app.either.Either
import app.either.getOrNull
import app.hours.mapper.HoursMapper
import app.holiday.OpeningHoursDTO
import app.image.ImageV2
import app.location.LocationDataMapper
import app.map.model.MapPage
import app.mapper5.CategoryMapper
import app.mapping3.Mapper2
import app.mapping3.SingleResultListMapper
import app.openinghours2.OpeningHours

class PoiDetailMapper(
    private val addressMapper: LocationDataMapper,
    private val categoryMapper: CategoryMapper,
    private val imageMapper: MediaItemMapper,
    private val openingHoursMapper: HoursMapper

) : Mapper2 {

    override fun map(item: Any): Either<*, *> {
        // Throws ClassCastException when the item is not a PoiDetail.
        return mapPoi(item as PoiDetail)
    }

    fun mapPoi(item: PoiDetail): Either<CityItemError, MapPage> {

        val pageId = item.pageId
        val pageName = item.pageName
        // A null source field stays null, and its mapper is not called.
        val address = item.address?.let {
            addressMapper.toDomainModel(it).getOrNull<Address?>()
        }
        val addressName = item.addressName
        val category = item.category?.let {
            categoryMapper.toDomainItem(it).getOrNull<PageCategory?>()
        }
        val hours = item.hours?.let {
            // The hours are always read in the fixed zone "Europe/Vienna", whatever the zone of
            // the device.
            openingHoursMapper.toDomainHours(
                OpeningHoursDTO(it, "Europe/Vienna")
            ).getOrNull<OpeningHours?>()
        }
        val image = item.image?.let {
            imageMapper.toData(it).getOrNull<ImageV2>()
        }

        val page = MapPage(pageId, pageName, address, addressName, category, hours, image)

        // This is always Right; mapPoi never returns a CityItemError.
        return Either.Right(page)
    }

    fun mapList(list: List<PoiDetail>): Either<CityItemError, *> {
        // Each element goes through map(Any), so its cast to PoiDetail applies.
        return SingleResultListMapper.mapItems(this, list)
    }


}
