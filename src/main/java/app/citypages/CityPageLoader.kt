/*
 * Builds the item list for the page with id params.id by running four lookups at the same time
 * inside a supervisor scope and merging whatever succeeds. One lookup calls a use case directly.
 * The other three each wrap a use case and its params in a Pager and request LoadType.All. Results
 * are awaited one by one, and a Left or a thrown exception is logged and turned into null, so a
 * failed source drops only its own items. The merged list is always returned as a Right, never as
 * a Left.
 */
package app.citypages

import app.pages.request.CitiesWhereCityPageUseCase
import cities.CitiesWhereOfficialPageUseCase
import app.either.Either
import app.either.getOrNull
import app.either.right
import app.pages.EntityType
import app.failure.Failure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import app.model4.City
import pageitems.GetCityPageItemsUseCase
import pageitems.GetCityPageItemsUseCase.LoadPageParams
import app.pagination.Pagination
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.relations.GetRelationsQuery
import relations.GetRelationsParams
import relations.RelatedCitiesUseCase
import relations.RelatedPagesUseCase
import timber.log.Timber

/**
 * Holds no mutable state of its own. Each load call builds fresh pagers, so concurrent calls share
 * only the injected use cases.
 */
internal class CityPageLoader(
    override val dispatcher: CoroutineDispatcher,
    private val citiesWhereCityPageUseCase: CitiesWhereCityPageUseCase,
    private val citiesWhereOfficialPageUseCase: CitiesWhereOfficialPageUseCase,
    private val relatedCitiesUseCase: RelatedCitiesUseCase,
    private val relatedPagesUseCase: RelatedPagesUseCase
) : GetCityPageItemsUseCase {

    /**
     * Delegates straight to loadPages, and the return type is inferred from it as Either<Failure,
     * List<Any>>.
     */
    override suspend fun load(
        params: LoadPageParams
    ) = loadPages(params)

    /**
     * supervisorScope keeps a failing async child from cancelling its siblings or the scope. Its
     * exception is rethrown instead when that child's await is called, which is where the
     * per-source catch blocks below handle it.
     */
    private suspend fun loadPages(
        params: LoadPageParams
    ): Either<Failure, List<Any>> = supervisorScope {
        // Each async starts eagerly, so all four requests are in flight together and the awaits
        // below only collect their results.
        val deferredCityPage = async {
            citiesWhereCityPageUseCase(CitiesWhereCityPageUseCase.CityPageRequest(params.id))
        }

        // The page id is passed as offset here, together with an Append pagination and enabled set
        // to null.
        val deferredOfficialPages = async {
            val officialPagesPager = Pager(
                citiesWhereOfficialPageUseCase,
                CitiesWhereOfficialPageUseCase.CitiesWhereOfficialPageParams(
                    enabled = null,
                    pagination = Pagination.Append(),
                    offset = params.id
                )
            )
            officialPagesPager.loadPages(LoadType.All)
        }

        val deferredRelatedCities = async {
            // The related-cities and related-pages lookups differ only in the use case and in
            // entityType, CITY or PAGE. Both scope the relation query to PAGE with params.id.
            val relatedCitiesPager = Pager(
                relatedCitiesUseCase,
                GetRelationsParams(
                    paginationParameter = Pagination.Append(),
                    query = GetRelationsQuery(
                        entityType = EntityType.CITY,
                        relationScope = GetRelationsQuery.RelationScope(
                            scopeType = GetRelationsQuery.RelationScope.RelationScopeType.PAGE,
                            id = params.id
                        )
                    )
                )
            )
            relatedCitiesPager.loadPages(LoadType.All)
        }

        val deferredRelatedPages = async {
            val relatedPagesPager = Pager(
                relatedPagesUseCase,
                GetRelationsParams(
                    paginationParameter = Pagination.Append(),
                    query = GetRelationsQuery(
                        entityType = EntityType.PAGE,
                        relationScope = GetRelationsQuery.RelationScope(
                            scopeType = GetRelationsQuery.RelationScope.RelationScopeType.PAGE,
                            id = params.id
                        )
                    )
                )
            )
            relatedPagesPager.loadPages(LoadType.All)
        }

        // The awaits run in a fixed order, so a slow earlier source delays collecting the later
        // ones, although all of them were already running.
        try {
            // Each source is optional: a failed result or error is logged and the source is skipped.
            val cityPage: City? = try {
                val result = deferredCityPage.await()
                // A Left is only logged here. getOrNull then turns it into null, so this source is
                // left out instead of failing the whole load.
                if (result is Either.Left) {
                    Timber.w("Optional deferred value of type: ${City::class.simpleName} yielded a failure")
                    Timber.w(result.value.toString())
                }
                result.getOrNull()
            } catch (e: Exception) {
                // An exception thrown inside the async body surfaces at await and lands here,
                // where it is printed and the source becomes null.
                Timber.w("Failed to await optional deferred value of type: ${List::class.simpleName}".replace("${List::class.simpleName}", "${City::class.simpleName}"))
                e.printStackTrace()
                null
            }

            val officialPages = try {
                val result = deferredOfficialPages.await()
                if (result is Either.Left) {
                    Timber.w("Optional deferred value of type: ${List::class.simpleName} yielded a failure")
                    Timber.w(result.value.toString())
                }
                result.getOrNull()
            } catch (e: Exception) {
                Timber.w("Failed to await optional deferred value of type: ${List::class.simpleName}")
                e.printStackTrace()
                null
            }

            val relatedCities = try {
                val result = deferredRelatedCities.await()
                if (result is Either.Left) {
                    Timber.w("Optional deferred value of type: ${List::class.simpleName} yielded a failure")
                    Timber.w(result.value.toString())
                }
                result.getOrNull()
            } catch (e: Exception) {
                Timber.w("Failed to await optional deferred value of type: ${List::class.simpleName}")
                e.printStackTrace()
                null
            }

            val relatedPages = try {
                val result = deferredRelatedPages.await()
                if (result is Either.Left) {
                    Timber.w("Optional deferred value of type: ${List::class.simpleName} yielded a failure")
                    Timber.w(result.value.toString())
                }
                result.getOrNull()
            } catch (e: Exception) {
                Timber.w("Failed to await optional deferred value of type: ${List::class.simpleName}")
                e.printStackTrace()
                null
            }

            // Items are appended in a fixed order: the city page, then official pages, related
            // cities and related pages. For example, a present city page, failed official pages, 2
            // related cities and 3 related pages give 1 + 0 + 2 + 3 = 6 items.
            mutableListOf<Any>().also { items ->
                cityPage?.let(items::add)
                officialPages?.let(items::addAll)
                relatedCities?.let(items::addAll)
                relatedPages?.let(items::addAll)
            }.right()
        } catch (e: Exception) {
            // Any exception that escapes the per-source handlers yields an empty Right list, so
            // callers never receive a Left from this loader.
            emptyList<Any>().right()
        }
    }
}
