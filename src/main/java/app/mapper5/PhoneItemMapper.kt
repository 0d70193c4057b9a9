/*
 * Converts PhoneItem to PageParcel.AdditionalPhoneNumber and back. The phone number itself is the
 * only field that needs conversion and the only source of failure. The injected ItemMapper
 * converts it with toEntity toward the domain and toModel back. A Left from it is returned as is;
 * otherwise the converted number goes first, beside the copied id and name.
 */
package app.mapper5

import app.category2.PageParcel
import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import app.mapping8.ItemMapper
import app.media.PhoneItem

class PhoneItemMapper(private val phoneNumberMapper: ItemMapper) :
    Mapper<PhoneItem, PageParcel.AdditionalPhoneNumber> {
    override fun toDomain(o: PhoneItem): Either<Failure, PageParcel.AdditionalPhoneNumber> =
        toDomainItem(o)

    override fun toData(o: PageParcel.AdditionalPhoneNumber): Either<Failure, PhoneItem> =
        toDataItem(o)

    /**
     * uuid and name are copied untouched into the second and third slots, which toDataItem reads
     * back as id and name.
     */
    fun toDomainItem(item: PhoneItem): Either<Failure, PageParcel.AdditionalPhoneNumber> =
        when (val a = phoneNumberMapper.toEntity(item.phoneNumber)) {
            is Either.Left -> {
                Either.Left(a.value)
            }

            is Either.Right -> {
                Either.Right(
                    PageParcel.AdditionalPhoneNumber(
                        a.value,
                        item.uuid,
                        item.name
                    )
                )
            }
        }

    fun toDomainList(list: List<PhoneItem>) = ResultListMapper.mapItems(this, list)

    /**
     * The phone number is converted before anything is built. If it fails, no PhoneItem is created
     * and the Left carries that failure.
     */
    fun toDataItem(item: PageParcel.AdditionalPhoneNumber): Either<Failure, PhoneItem> =
        when (val a = phoneNumberMapper.toModel(item.phoneNumber)) {
            is Either.Left -> {
                Either.Left(a.value)
            }

            is Either.Right -> {
                Either.Right(
                    PhoneItem(
                        a.value,
                        item.id,
                        item.name
                    )
                )
            }
        }

    fun toDataList(list: List<PageParcel.AdditionalPhoneNumber>) =
        ResultListMapper.mapItemsSecond(this, list)
}
