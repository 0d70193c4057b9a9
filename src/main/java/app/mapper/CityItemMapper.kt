/*
 * Builds a MapCityList from a cities DTO by running its cities through CityDetailMapper.mapList
 * and unwrapping them with getListOrEmpty, then always returns the result as Right.
 */
package app.mapper

import map.dto.MapCitiesDTO as CityItem
import app.either.Either
import app.either.getListOrEmpty
import app.map.model.MapCity
import app.map.model.MapCityList
import app.mapping3.Mapper2
import app.failure.Failure

class CityItemMapper(private val cityMapper: CityDetailMapper) : Mapper2<CityItem, MapCityList> {

    override fun map(item: CityItem): Either<Failure, MapCityList> {
        return mapCity(item)
    }

    fun mapCity(item: CityItem): Either<CityItemError, MapCityList> {

        val cityList = cityMapper.mapList(item.cities).getListOrEmpty()

        return Either.Right(MapCityList(cityList))
    }

}
