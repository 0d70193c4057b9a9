/*
 * Maps PageV2.AdditionalWebsite to PageParcel.AdditionalWebsite and back by copying id, name and
 * website in the same positional order. It always returns Either.Right. The list methods pass this
 * mapper and the list to ResultListMapper.
 */
package app.mapper5

import app.category.PageV2
import app.category2.PageParcel
import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.mapping3.ResultListMapper

class EmailItemMapper :
    Mapper<PageV2.AdditionalWebsite, PageParcel.AdditionalWebsite> {
    override fun toDomain(o: PageV2.AdditionalWebsite): Either<Failure, PageParcel.AdditionalWebsite> =
        toDomainItem(o)

    override fun toData(o: PageParcel.AdditionalWebsite): Either<Failure, PageV2.AdditionalWebsite> =
        toDataItem(o)

    /**
     * The id, name and website fields are copied without any checks.
     */
    fun toDomainItem(item: PageV2.AdditionalWebsite): Either<Failure, PageParcel.AdditionalWebsite> =
        Either.Right(
            PageParcel.AdditionalWebsite(
                item.id,
                item.name,
                item.website
            )
        )

    fun toDomainList(list: List<PageV2.AdditionalWebsite>) =
        ResultListMapper.mapItems(this, list)

    fun toDataItem(item: PageParcel.AdditionalWebsite): Either<Failure, PageV2.AdditionalWebsite> =
        Either.Right(
            PageV2.AdditionalWebsite(
                item.id,
                item.name,
                item.website
            )
        )

    fun toDataList(list: List<PageParcel.AdditionalWebsite>) =
        ResultListMapper.mapItemsSecond(this, list)
}
