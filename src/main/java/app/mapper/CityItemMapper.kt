package app.mapper

import app.city.dto.CityItem
import app.either.Either
import app.either.getListOrEmpty
import app.map.model.MapCity
import app.map.model.MapCityList
import app.mapping3.Mapper2

class CityItemMapper(private val cityMapper: CityDetailMapper) : Mapper2 {

    override fun map(item: Any): Either<*, *> {
        // Throws ClassCastException when the item is not a CityItem.
        return mapCity(item as CityItem)
    }

    fun mapCity(item: CityItem): Either<CityItemError, MapCityList> {

        val cityList = cityMapper.mapList(item.cities).getListOrEmpty<MapCity>()

        // This is always Right, so callers never get a CityItemError here.
        return Either.Right(MapCityList(cityList))
    }

}
