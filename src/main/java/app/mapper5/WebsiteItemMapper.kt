/*
 * Converts PageV2DTO.AdditionalWebsite to PageV2.AdditionalWebsite and back by copying id, name
 * and website positionally. It always returns Either.Right, so no input makes it fail.
 * ListingMapper uses it for a page's additional websites.
 */
package app.mapper5

import app.category.PageV2
import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import app.page.model2.PageV2DTO

class WebsiteItemMapper :
    Mapper<PageV2DTO.AdditionalWebsite, PageV2.AdditionalWebsite> {
    override fun toDomain(o: PageV2DTO.AdditionalWebsite): Either<Failure, PageV2.AdditionalWebsite> =
        toDomainItem(o)

    override fun toData(o: PageV2.AdditionalWebsite): Either<Failure, PageV2DTO.AdditionalWebsite> =
        toDataItem(o)

    /**
     * Nothing is checked or transformed, so whatever values the DTO holds reach the domain object
     * unchanged.
     */
    fun toDomainItem(item: PageV2DTO.AdditionalWebsite): Either<Failure, PageV2.AdditionalWebsite> = Either.Right(
        PageV2.AdditionalWebsite(
            item.id,
            item.name,
            item.website
        )
    )

    fun toDomainList(list: List<PageV2DTO.AdditionalWebsite>) =
        ResultListMapper.mapItems(this, list)

    fun toDataItem(item: PageV2.AdditionalWebsite): Either<Failure, PageV2DTO.AdditionalWebsite> =
        Either.Right(
            PageV2DTO.AdditionalWebsite(
                item.id,
                item.name,
                item.website
            )
        )

    /**
     * ListingMapper.toDataItem calls this without a null check, passing the domain page's website
     * list.
     */
    fun toDataList(list: List<PageV2.AdditionalWebsite>) =
        ResultListMapper.mapItemsSecond(this, list)
}
