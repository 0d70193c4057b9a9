package app.location

import address.Address
import app.address.model.AddressDto
import app.either.Either
import app.mapping3.Mapper

/**
 * Never fails. It copies coordinates and type field by field in both directions, so the Either is
 * always Right.
 */
class CoordinateMapper :
    Mapper<AddressDto.Location, Address.Location> {
    override fun toDomainModel(dto: AddressDto.Location): Either<AppException, Address.Location> {
        return Either.Right(Address.Location(coordinates = dto.coordinates, type = dto.type))
    }

    override fun toDtoModel(domain: Address.Location): Either<AppException, AddressDto.Location> {
        return Either.Right(AddressDto.Location(coordinates = domain.coordinates, type = domain.type))
    }

}
