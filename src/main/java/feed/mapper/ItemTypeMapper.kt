/*
 * Converts each page-filter variant to its matching item-model variant and back, always returning
 * Right. The three singleton filters map to singletons, and the two category filters carry their
 * categoryIds over unchanged. Both `when` blocks are expressions with no else branch, so adding a
 * variant to either type means adding a branch in both directions.
 */
package feed.mapper

import app.content.ItemModel
import app.either.Either
import app.either.right
import app.failure.Failure
import app.feed.model.PageFilter
import app.mapping3.Mapper

class ItemTypeMapper : Mapper<PageFilter, ItemModel> {

    /**
     * Never fails: every PageFilter variant has a counterpart, so the Left side is never produced.
     */
    override fun toDomain(item: PageFilter): Either<Failure, ItemModel> {
        return right(
            when (item) {
                is PageFilter.CityPageFilter -> ItemModel.CityPageFilter
                is PageFilter.ExternalNewsFilter -> ItemModel.ExternalNewsFilter
                is PageFilter.OfficialPagesFilter -> ItemModel.OfficialPagesFilter
                is PageFilter.PageCategoriesFilter -> ItemModel.PageCategoriesFilter(item.categoryIds)
                is PageFilter.PostCategoriesFilter -> ItemModel.PostCategoriesFilter(item.categoryIds)
            }
        )
    }

    override fun toData(item: ItemModel): Either<Failure, PageFilter> {
        return right(
            when (item) {
                is ItemModel.CityPageFilter -> PageFilter.CityPageFilter
                is ItemModel.ExternalNewsFilter -> PageFilter.ExternalNewsFilter
                is ItemModel.OfficialPagesFilter -> PageFilter.OfficialPagesFilter
                is ItemModel.PageCategoriesFilter -> PageFilter.PageCategoriesFilter(item.categoryIds)
                is ItemModel.PostCategoriesFilter -> PageFilter.PostCategoriesFilter(item.categoryIds)
            }
        )
    }
}
