/*
 * Builds a MapPageList from a pages DTO by running its pages through PoiDetailMapper.mapList and
 * unwrapping them with getListOrEmpty, then always returns the result as Right.
 */
package app.mapper

import map.dto.MapPagesDTO as PageItem
import app.either.Either
import app.either.getListOrEmpty
import app.map.model.MapPage
import app.map.model.MapPageList
import app.mapping3.Mapper2
import app.failure.Failure

class PageItemMapper(private val pageMapper: PoiDetailMapper) : Mapper2<PageItem, MapPageList> {

    override fun map(item: PageItem): Either<Failure, MapPageList> {
        return mapPage(item)
    }

    fun mapPage(item: PageItem): Either<CityItemError, MapPageList> {

        val pageLis = pageMapper.mapList(item.pages).getListOrEmpty()

        return Either.Right(MapPageList(pageLis))
    }

}
