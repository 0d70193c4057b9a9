/*
 * Converts between AddressItem and PageParcel.AdditionalEmail by copying three fields in a fixed
 * order. Both directions always return Either.Right, so neither direction can fail. The list
 * methods pass this mapper and the list to ResultListMapper.
 */
package app.mapper5

import app.category2.PageParcel
import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import app.media.AddressItem

class BasicItemMapper :
    Mapper<AddressItem, PageParcel.AdditionalEmail> {
    override fun toDomain(o: AddressItem): Either<Failure, PageParcel.AdditionalEmail> =
        toDomainItem(o)

    override fun toData(o: PageParcel.AdditionalEmail): Either<Failure, AddressItem> =
        toDataItem(o)

    /**
     * Positional order matters here. toDataItem reads email, id and name back into the same three
     * slots, so value, uuid and name must stay in this order.
     */
    fun toDomainItem(item: AddressItem): Either<Failure, PageParcel.AdditionalEmail> =
        Either.Right(
            PageParcel.AdditionalEmail(
                item.value,
                item.uuid,
                item.name
            )
        )

    fun toDomainList(list: List<AddressItem>) = ResultListMapper.mapItems(this, list)

    fun toDataItem(item: PageParcel.AdditionalEmail): Either<Failure, AddressItem> =
        Either.Right(
            AddressItem(
                item.email,
                item.id,
                item.name
            )
        )

    fun toDataList(list: List<PageParcel.AdditionalEmail>) =
        ResultListMapper.mapItemsSecond(this, list)
}
