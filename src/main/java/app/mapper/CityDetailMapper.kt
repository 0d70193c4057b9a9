/*
 * Turns a city DTO into a MapCity model. Id and name are copied as they are, while the optional
 * address, city type and profile image each go to their own injected mapper. A list of cities is
 * mapped by handing this mapper to SingleResultListMapper.
 */
package app.mapper

import address.Address
import app.album.mapper.MediaItemMapper
import map.dto.MapCityDTO as CityDetail
import app.either.Either
import app.either.getOrNull
import app.image.ImageV2
import app.location.LocationDataMapper
import app.map.model.MapCity
import app.mapping.TranslatedItemMapper
import app.mapping3.Mapper2
import app.failure.Failure
import app.mapping3.SingleResultListMapper
import app.model4.CityType

class CityDetailMapper(
    private val addressMapper: LocationDataMapper,
    private val cityTypeMapper: TranslatedItemMapper,
    private val imageMapper: MediaItemMapper
) : Mapper2<CityDetail, MapCity> {

    /**
     * Satisfies Mapper2 by returning mapDetail's result unchanged.
     */
    override fun map(item: CityDetail): Either<Failure, MapCity> {
        return mapDetail(item)
    }

    /**
     * Never yields Left, because each field is either copied or mapped leniently, so a city is
     * built even when its nested parts are missing.
     */
    fun mapDetail(item: CityDetail): Either<CityItemError, MapCity> {

        val cityId = item.id
        val cityName = item.name
        // Each nested part is mapped only when the DTO has it, and a missing part or a failed
        // nested mapping leaves that MapCity field null.
        val address = item.address?.let {
            addressMapper.toDomainModel(it).getOrNull()
        }
        val cityType = item.cityType?.let {
            cityTypeMapper.mapToEntity(it).getOrNull()
        }
        val image = item.profileImage?.let {
            imageMapper.toData(it).getOrNull()
        }

        val mapCity = MapCity(cityId, cityName, address, cityType, image)

        return Either.Right(mapCity)
    }

    /**
     * Applies this mapper to each DTO through SingleResultListMapper.
     */
    fun mapList(list: List<CityDetail>): Either<CityItemError, List<MapCity>> {
        return SingleResultListMapper.mapItems(this, list)
    }


}
