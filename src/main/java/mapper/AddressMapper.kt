/*
 * Converts between AdditionalAddressDTO and AddressMediaItem by handing the address part to
 * LocationDataMapper and carrying the name across unchanged. mapFirst and mapSecond are the Mapper
 * entry points for the two directions.
 */
package mapper

import app.location.LocationDataMapper
import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import app.media.AddressMediaItem
import dto.AdditionalAddressDTO
import app.either.map

class AddressMapper(private val addressMapper: LocationDataMapper) : Mapper<AdditionalAddressDTO, AddressMediaItem> {

    override fun mapFirst(item: AdditionalAddressDTO) = mapFromDto(item)

    override fun mapSecond(item: AddressMediaItem) = mapToDto(item)

    fun mapFromDto(item: AdditionalAddressDTO) = addressMapper.toDomainModel(item.address).map {
        AddressMediaItem(it, item.name)
    }

    /**
     * Lists go through ResultListMapper, which uses this mapper's mapFirst for each element.
     */
    fun mapFromDtos(addresses: List<AdditionalAddressDTO>) = ResultListMapper.mapItemsFirst(this, addresses)

    fun mapToDto(item: AddressMediaItem) = addressMapper.toDtoModel(item.address).map {
        AdditionalAddressDTO(it, item.name)
    }

}
