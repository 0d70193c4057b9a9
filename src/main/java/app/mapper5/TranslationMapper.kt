package app.mapper5

import app.category.PageCategory
import app.category2.Category
import app.either.Either
import app.failure.Failure
import app.mapping.translation.ShortcutModelMapper
import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import app.mapping3.toDataList
import app.mapping3.toDomainList

class TranslationMapper internal constructor(private val translationMapper: ShortcutModelMapper) :
    Mapper<PageCategory, Category> {
    override fun toDomain(o: PageCategory): Either<Failure, Category> =
        toDomainItem(o)

    override fun toData(o: Category): Either<Failure, PageCategory> =
        toDataItem(o)

    /**
     * Unlike CategoryMapper, this method applies no empty-list defaults to ancestors and children;
     * they pass through as they are.
     */
    fun toDomainItem(item: PageCategory): Either<Failure, Category> =
        when (val a = translationMapper.toDomainList(item.translations)) {
            is Either.Left -> {
                Either.Left(a.value)
            }

            is Either.Right -> {
                Either.Right(
                    Category(
                        item.ancestors,
                        item.children,
                        item.icon,
                        item.id,
                        a.value
                    ),
                )
            }
        }

    fun toDomainList(list: List<PageCategory>) =
        ResultListMapper.mapItems(this, list)

    fun toDataItem(item: Category): Either<Failure, PageCategory> =
        when (val a = translationMapper.toDataList(item.translations)) {
            is Either.Left -> {
                Either.Left(a.value)
            }

            is Either.Right -> {
                Either.Right(
                    PageCategory(
                        item.ancestors,
                        item.children,
                        item.id,
                        item.icon,
                        a.value
                    )
                )
            }
        }

    fun toDataList(list: List<Category>) =
        ResultListMapper.mapItemsSecond(this, list)
}
