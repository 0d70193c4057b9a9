/*
 * Loads external news from the API and maps the DTOs into news models with one shared mapper.
 * There are three lookups: duplicates of one item by key, a regional page for a city, and a local
 * page for a city. Each method returns early with a new Left when the API call fails. The two
 * paged methods turn the pagination parameter into query params and map the page's data. They pair
 * the result with pagination info taken from the response. The key lookup has no paging.
 */
package app.post

import api.content.ExternalNewsApi
import app.either.Either
import app.feed.model.ExternalNewsDTO
import app.feed.model.ExternalNewsDuplicatesDTO
import app.network.dto.PagedListDTO
import app.network.error.ItemsPage
import app.network.error.PaginationInfoMapper
import app.mapping3.mapList
import app.repository2.DataSource
import app.repository2.LocalNews
import app.repository2.RegionalNews
import feed.mapper.NewsArticleMapper

class NewsRepository(
    private val api: ExternalNewsApi,
    private val externalNewsMapper: NewsArticleMapper
) : DataSource {

    /**
     * On success this returns the mapped duplicates list with no ItemsPage wrapper, unlike the two
     * paged methods.
     */
    override suspend fun loadByKey(key: String): Either<*, *> {
        when(val externalNewsResult = api.getNewsDuplicates(key)) {
            is Either.Left -> return Either.Left(externalNewsResult.value)
            is Either.Right -> {
                val externalNews = externalNewsResult.value as ExternalNewsDuplicatesDTO
                // The mapper's Either is returned directly, so a mapping failure reaches the
                // caller without being wrapped again.
                return externalNewsMapper.mapList(externalNews.duplicates)
            }
        }
    }

    override suspend fun save(regionalNews: RegionalNews): Either<*, *> {
        // Reads a regional page from the API. The cityId picks the city, and paginationParameter
        // supplies the query params.
        when(val regionalNewsResult = api.getRegionalNews(regionalNews.cityId, regionalNews.paginationParameter.toQueryParams())) {
            is Either.Left -> return Either.Left(regionalNewsResult.value)
            is Either.Right -> {
                // The cast checks only for PagedListDTO at runtime, because the ExternalNewsDTO
                // element type is erased.
                val regionalNewsResponse = regionalNewsResult.value as PagedListDTO<ExternalNewsDTO>
                when (val externalNewsModelsResult = externalNewsMapper.mapList(regionalNewsResponse.data)) {
                    is Either.Left -> return Either.Left(externalNewsModelsResult.value)
                    is Either.Right -> {
                        return Either.Right(
                            ItemsPage(externalNewsModelsResult.value as List<*>, PaginationInfoMapper.toPaginationInfo(regionalNewsResponse))
                        )
                    }
                }
            }
        }
    }

    /**
     * Follows the same steps as save, but calls the local news endpoint with the LocalNews city
     * and paging values.
     */
    override suspend fun delete(localNews: LocalNews): Either<*, *> {
        when(val localNewsResult = api.getLocalNews(localNews.cityId, localNews.paginationParameter.toQueryParams())) {
            is Either.Left -> return Either.Left(localNewsResult.value)
            is Either.Right -> {
                val regionalNewsResponse = localNewsResult.value as PagedListDTO<ExternalNewsDTO>
                when (val externalNewsModelsResult = externalNewsMapper.mapList(regionalNewsResponse.data)) {
                    is Either.Left -> return Either.Left(externalNewsModelsResult.value)
                    is Either.Right -> {
                        // The page wraps the mapped models together with pagination info from the
                        // local news response.
                        return Either.Right(
                            ItemsPage(externalNewsModelsResult.value as List<*>, PaginationInfoMapper.toPaginationInfo(regionalNewsResponse))
                        )
                    }
                }
            }
        }
    }

}
