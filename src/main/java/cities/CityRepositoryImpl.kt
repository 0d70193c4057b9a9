/*
 * Serves city data by calling cityService and passing each successful response through a mapper,
 * returning Either<Failure, ...> throughout. flatMap and flatMapSuspend run the mapper only on
 * success, so a service Failure comes back unchanged and no mapper is called. The two paged
 * methods build an ItemsPage from the mapped list plus pagination info taken from the same
 * response DTO. No state is kept between calls beyond the injected collaborators.
 */
package cities

import app.api3.LazyApiDelegate
import app.either.Either
import app.imaging.ApiContract
import app.mapper.CityItemMapper
import app.mapping.EventMapper
import app.mapping.GroupMapper
import app.mapping.LocationMapper
import app.network.error.ItemsPage
import app.network.error.toPaginationInfo
import app.pages.request.CityDetailQuery
import app.pages.request.CityQuery
import app.paging.PagingOptions
import app.pagination2.CityRepository
import app.pagination2.PaginationProvider
import app.relations.mapping.RelationListMapper
import shortcuts.mapping.ShortcutMapper
import shortcuts.model.ShortcutNode
import app.either.flatMap
import app.either.flatMapSuspend
import app.either.map
import app.failure.Failure
import app.map.model.MapCityList
import app.mapping3.toDomainList
import app.model4.City
import app.navigation.NavigationNode.ParentNode

class CityRepositoryImpl(
    private val channelsForPageMapper: GroupMapper,
    private val cityService: LazyApiDelegate,
    private val cityMapper: EventMapper,
    private val mapCitiesMapper: CityItemMapper,
    private val relationsMapper: RelationListMapper,
    private val searchMapper: LocationMapper,
    private val shortcutMapper: ShortcutMapper,
) : CityRepository {

    /**
     * Fetches all addresses from the service and maps that response into a MapCityList.
     */
    override suspend fun getChannels(unitValue: ApiContract.UnitValue): Either<Failure, MapCityList> {
        return cityService
            .getAllAddresses()
            .flatMapSuspend { channelResponse -> mapCitiesMapper.mapCity(channelResponse) }
    }

    override suspend fun getCity(cityId: String): Either<Failure, City> {
        return cityService.getCityByPage(cityId)
            .flatMapSuspend { cityMapper.toDomain(it) }
    }

    override suspend fun getCityChannels(paginationProvider: PaginationProvider): Either<Failure, ItemsPage> {
        return cityService.getCities(paginationProvider.paginationParameters)
            .flatMapSuspend { citiesListDTO ->
                cityMapper.toDomainList(citiesListDTO.data).map { cities ->
                    ItemsPage(
                        cities,
                        citiesListDTO.toPaginationInfo(),
                    )
                }
            }
    }

    /**
     * The service result must be a ShortcutNode.Parent; any other node type throws
     * ClassCastException instead of producing a Failure.
     */
    override suspend fun getShortcut(shortcutParams: CityDetailQuery.CityDetailParams): Either<Failure, ParentNode> {
        return cityService
            .getShortcutGroupTree(shortcutParams.cityId)
            .flatMap { shortcutMapper.map(it as ShortcutNode.Parent) }
    }

    override suspend fun getCityInfo(cityParams: CityQuery.CityParams): Either<Failure, City> {
        return cityService
            .getCity(cityParams.cityId)
            .flatMapSuspend { cityMapper.toDomain(it) }
    }

    override suspend fun searchCities(query: String, pagination: PagingOptions): Either<Failure, ItemsPage> {
        return cityService
            .getCitiesByOfficialPage(query, pagination.parameters)
            .flatMapSuspend {
                // If mapping the list fails, that Failure is returned and no ItemsPage is built;
                // otherwise the pagination info comes from the same search response.
                cityMapper.toDomainList(it.data).map { cities ->
                    ItemsPage(
                        cities,
                        it.toPaginationInfo(),
                    )
                }
            }
    }
}
