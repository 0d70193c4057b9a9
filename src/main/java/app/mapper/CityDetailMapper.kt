package app.mapper

import address.Address
import app.album.mapper.MediaItemMapper
import app.city.dto.CityDetail
import app.either.Either
import app.either.getOrNull
import app.image.ImageV2
import app.location.LocationDataMapper
import app.map.model.MapCity
import app.mapping.TranslatedItemMapper
import app.mapping3.Mapper2
import app.mapping3.SingleResultListMapper
import app.model4.CityType

class CityDetailMapper(
    private val addressMapper: LocationDataMapper,
    private val cityTypeMapper: TranslatedItemMapper,
    private val imageMapper: MediaItemMapper
) : Mapper2 {

    override fun map(item: Any): Either<*, *> {
        // Throws ClassCastException when the item is not a CityDetail.
        return mapDetail(item as CityDetail)
    }

    fun mapDetail(item: CityDetail): Either<CityItemError, MapCity> {

        val cityId = item.cityId
        val cityName = item.cityName
        // A null source field stays null, and its mapper is not called.
        val address = item.address?.let {
            addressMapper.toDomainModel(it).getOrNull<Address?>()
        }
        val cityType = item.cityType?.let {
            cityTypeMapper.mapToEntity(it).getOrNull<CityType>()
        }
        val image = item.image?.let {
            imageMapper.toData(it).getOrNull<ImageV2>()
        }

        val mapCity = MapCity(cityId, cityName, address, cityType, image)

        // This is always Right; mapDetail never returns a CityItemError.
        return Either.Right(mapCity)
    }

    fun mapList(list: List<CityDetail>): Either<CityItemError, *> {
        // Each element goes through map(Any), so its cast to CityDetail applies.
        return SingleResultListMapper.mapItems(this, list)
    }


}
