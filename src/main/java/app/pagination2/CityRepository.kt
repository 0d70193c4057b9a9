package app.pagination2

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.map.model.MapCityList
import app.model4.City
import app.navigation.NavigationNode.ParentNode
import app.network.error.ItemsPage
import app.pagination.Pagination
import app.pages.request.CityDetailQuery
import app.pages.request.CityQuery
import app.paging.PagingOptions

/**
 * The cities from the server: all cities with their addresses, a city by its id or its city page,
 * pages of cities, the cities of an official page, and a city's shortcut tree. The use cases call
 * these under their own names (createCity, fetchCities, listCities, queryCity, updateCity).
 */
interface CityRepository {

    suspend fun getChannels(unitValue: ApiContract.UnitValue): Either<Failure, MapCityList>

    suspend fun getCity(cityId: String): Either<Failure, City>

    suspend fun getCityChannels(paginationProvider: PaginationProvider): Either<Failure, ItemsPage>

    suspend fun getShortcut(shortcutParams: CityDetailQuery.CityDetailParams): Either<Failure, ParentNode>

    suspend fun getCityInfo(cityParams: CityQuery.CityParams): Either<Failure, City>

    suspend fun searchCities(query: String, pagination: PagingOptions): Either<Failure, ItemsPage>

    suspend fun createCity(params: CityQuery.CityParams) = getCityInfo(params)

    suspend fun fetchCities(paginationProvider: PaginationProvider) = getCityChannels(paginationProvider)

    suspend fun listCities(cityPageId: String) = getCity(cityPageId)

    suspend fun queryCity(params: CityDetailQuery.CityDetailParams) = getShortcut(params)

    suspend fun updateCity(cityId: String, paginationOption: Pagination) = searchCities(cityId, PagingOptions(paginationOption))
}
