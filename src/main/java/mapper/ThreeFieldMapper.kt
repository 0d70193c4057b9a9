/*
 * Copies the three fields between AdditionalEmailDTO and AddressItem in both directions, storing
 * email as value and id as uuid. No conversion can fail, since each result is wrapped with right,
 * and the list forms apply the single-item mappers through ResultListMapper.
 */
package mapper

import app.either.right
import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import app.media.AddressItem
import dto.AdditionalEmailDTO

class ThreeFieldMapper : Mapper<AdditionalEmailDTO, AddressItem> {

    override fun mapFirst(item: AdditionalEmailDTO) = mapFromDto(item)

    override fun mapSecond(item: AddressItem) = mapToDto(item)

    fun mapFromDto(item: AdditionalEmailDTO) = AddressItem(value = item.email, uuid = item.id, name = item.name).right()

    fun mapFromDtos(contents: List<AdditionalEmailDTO>) = ResultListMapper.mapItemsFirst(this, contents)

    fun mapToDto(item: AddressItem) = AdditionalEmailDTO(email = item.value, id = item.uuid, name = item.name).right()

    fun mapToDtos(contents: List<AddressItem>) = ResultListMapper.mapItemsSecond(this, contents)
}
