/*
 * Converts a location between its DTO and domain forms by copying coordinates and type; both
 * directions always return Right.
 */
package app.location

import address.Address
import app.address.model.AddressDto
import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper

class CoordinateMapper :
    Mapper<AddressDto.Location, Address.Location> {
    override fun toDomain(dto: AddressDto.Location): Either<Failure, Address.Location> {
        return Either.Right(Address.Location(coordinates = dto.coordinates, type = dto.type))
    }

    override fun toData(domain: Address.Location): Either<Failure, AddressDto.Location> {
        return Either.Right(AddressDto.Location(coordinates = domain.coordinates, type = domain.type))
    }

}
