/*
 * Maps address DTOs to the domain Address and back, delegating the location to the injected
 * CoordinateMapper and passing its Left through unchanged. Going to the domain, the street, and
 * the street part of the label when a street exists, are reformatted. Going back, every field is
 * copied as it stands, so that formatting is not undone.
 */
package app.location

import address.Address
import app.address.model.AddressDto
import app.either.Either
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper
import java.time.ZoneId

class LocationDataMapper(
    private val locationDataDomainMapper: CoordinateMapper
) : Mapper<AddressDto, Address> {

    private fun formatStreet(value: String): String {
        // The first token is kept as is. Empty tokens from repeated spaces are dropped. A token
        // starting with a digit, or that is uppercase or a stop word, is appended after a space.
        // Any other token is glued on without a space. For example, "Haupt straße 5" becomes
        // "Hauptstraße 5" if "straße" is not a stop word.
        return value.split(" ").reduce { acc, s ->
            if (s.isEmpty()) acc
            else {
                acc +
                        if (s[0].isDigit()) " $s"
                        else if (s[0].lowercaseChar() == s[0] && !GermanStopWords.getStopWords().contains(s.lowercase())) s
                        else " $s"
            }
        }
    }

    /**
     * Only the text before the first comma is treated as street. The remainder, including its
     * leading space, is reattached unchanged: "Haupt straße 5, 1010 Wien" gives "Hauptstraße 5,
     * 1010 Wien". Text without a comma is formatted whole.
     */
    private fun formatAddress(value: String): String {
        val streetWithoutComma = value.substringBefore(",")
        val restOfAddress = value.substringAfter(",", "")
        return formatStreet(streetWithoutComma) + (if (value.contains(",")) ",$restOfAddress" else "")
    }

    /**
     * ZoneId.of throws for a zone id it cannot parse, so a bad timeZone escapes as an exception
     * rather than a Left.
     */
    override fun toDomainModel(dto: AddressDto): Either<Failure, Address> {
        return when (val location =
            locationDataDomainMapper.toDomainModel(dto.location)) {
            is Either.Left -> {
                Either.Left(location.value)
            }

            is Either.Right -> {
                Address(
                    label = if (dto.street != null) formatAddress(dto.label) else dto.label,
                    location = location.value,
                    timeZone = ZoneId.of(dto.timeZone),
                    number = dto.number,
                    addition = dto.addition,
                    country = dto.country,
                    district = dto.district,
                    municipality = dto.municipality,
                    neighborhood = dto.neighborhood,
                    postalCode = dto.postalCode,
                    region = dto.region,
                    street = dto.street?.let { formatStreet(it) },
                    subRegion = dto.subRegion
                ).right()
            }
        }
    }

    override fun toDtoModel(domain: Address): Either<Failure, AddressDto> {
        return when (val location =
            locationDataDomainMapper.toDtoModel(domain.location)) {
            is Either.Left -> {
                Either.Left(location.value)
            }

            is Either.Right -> {
                Either.Right(
                    AddressDto(
                        label = domain.label,
                        location = location.value,
                        timeZone = domain.timeZone.id,
                        number = domain.number,
                        addition = domain.addition,
                        country = domain.country,
                        district = domain.district,
                        municipality = domain.municipality,
                        neighborhood = domain.neighborhood,
                        postalCode = domain.postalCode,
                        region = domain.region,
                        street = domain.street,
                        subRegion = domain.subRegion
                    )

                )

            }
        }
    }

}
