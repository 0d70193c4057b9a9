/*
 * Converts between AdditionalPhoneNumberDTO and PhoneItem. The phone number goes through
 * ReverseItemMapper, using toModel inbound and toResponse outbound, while id (uuid in the item)
 * and name are copied straight.
 */
package mapper

import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import app.mapping8.ReverseItemMapper
import app.media.PhoneItem
import dto.AdditionalPhoneNumberDTO
import app.either.map

class PhoneItemMapper(private val phoneNumberMapper: ReverseItemMapper) : Mapper<AdditionalPhoneNumberDTO, PhoneItem> {

    override fun mapFirst(item: AdditionalPhoneNumberDTO) = mapFromDto(item)

    override fun mapSecond(item: PhoneItem) = mapToDto(item)

    fun mapFromDto(item: AdditionalPhoneNumberDTO) = phoneNumberMapper.toModel(item.phoneNumber).map {
        PhoneItem(phoneNumber = it, uuid = item.id, name = item.name)
    }

    fun mapFromDtos(contents: List<AdditionalPhoneNumberDTO>) = ResultListMapper.mapItemsFirst(this, contents)

    fun mapToDto(item: PhoneItem) = phoneNumberMapper.toResponse(item.phoneNumber).map {
        AdditionalPhoneNumberDTO(id = item.uuid, name = item.name, phoneNumber = it)
    }

    /**
     * List form of mapToDto: it goes through mapItemsSecond and so through mapSecond for each
     * element.
     */
    fun mapToDtos(contents: List<PhoneItem>) = ResultListMapper.mapItemsSecond(this, contents)
}
