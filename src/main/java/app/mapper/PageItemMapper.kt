package app.mapper

import app.city.dto.PageItem
import app.either.Either
import app.either.getListOrEmpty
import app.map.model.MapPage
import app.map.model.MapPageList
import app.mapping3.Mapper2

class PageItemMapper(private val pageMapper: PoiDetailMapper) : Mapper2 {

    override fun map(item: Any): Either<*, *> {
        // Throws ClassCastException when the item is not a PageItem.
        return mapPage(item as PageItem)
    }

    fun mapPage(item: PageItem): Either<CityItemError, MapPageList> {

        val pageLis = pageMapper.mapList(item.pages).getListOrEmpty<MapPage>()

        // This is always Right, so callers never get a CityItemError here.
        return Either.Right(MapPageList(pageLis))
    }

}
