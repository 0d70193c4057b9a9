/*
 * Converts a category between PageV2DTO.Category and PageCategory, and the translations are the
 * only part that can fail. Each direction first maps the translation list through the injected
 * ShortcutItemMapper, using toEcList toward the domain and toDcList back. A Left from that step is
 * returned unchanged. Otherwise the remaining fields are copied around the mapped translations.
 */
package app.mapper5

import app.category.PageCategory
import app.either.Either
import app.failure.Failure
import app.mapping.translation.ShortcutItemMapper
import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import app.mapping3.toDcList
import app.mapping3.toEcList
import app.page.model2.PageV2DTO

class CategoryMapper internal constructor(private val translationDataDomainMapper: ShortcutItemMapper) :
    Mapper<PageV2DTO.Category, PageCategory> {
    override fun toDomain(o: PageV2DTO.Category): Either<Failure, PageCategory> =
        toDomainItem(o)

    override fun toData(o: PageCategory): Either<Failure, PageV2DTO.Category> =
        toDataItem(o)

    fun toDomainItem(item: PageV2DTO.Category): Either<Failure, PageCategory> =
        when (val a = translationDataDomainMapper.toEcList(item.translations)) {
            is Either.Left -> {
                Either.Left(a.value)
            }

            is Either.Right -> {
                Either.Right(
                    PageCategory(
                        item.ancestors ?: emptyList(),
                        item.children ?: emptyList(),
                        item.icon,
                        item.id,
                        a.value
                    ),
                )
            }
        }

    fun toDomainList(list: List<PageV2DTO.Category>) =
        ResultListMapper.mapItems(this, list)

    /**
     * No empty-list defaults are applied on this side. The domain lists are passed straight into
     * the DTO.
     */
    fun toDataItem(item: PageCategory): Either<Failure, PageV2DTO.Category> =
        when (val a = translationDataDomainMapper.toDcList(item.translations)) {
            is Either.Left -> {
                Either.Left(a.value)
            }

            is Either.Right -> {
                Either.Right(
                    PageV2DTO.Category(
                        item.id,
                        item.icon,
                        a.value,
                        item.ancestors,
                        item.children
                    )
                )
            }
        }

    fun toDataList(list: List<PageCategory>) =
        ResultListMapper.mapItemsSecond(this, list)
}
