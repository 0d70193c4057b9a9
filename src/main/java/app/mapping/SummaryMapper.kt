/*
 * Copies a city member's actions, email, names and user id field by field between transfer and
 * domain form, and both directions always return Right.
 */
package app.mapping

import app.city.model.CityDTO
import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.model4.City

class SummaryMapper : Mapper<CityDTO.Member, City.Member> {

    override fun toDomain(input: CityDTO.Member): Either<Failure, City.Member> = Either.Right(
        City.Member(
            actions = input.actions,
            email = input.email,
            firstname = input.firstname,
            lastname = input.lastname,
            userId = input.userId
        )
    )

    override fun toData(input: City.Member): Either<Failure, CityDTO.Member> = Either.Right(
        CityDTO.Member(
            actions = input.actions.filterIsInstance<String>(),
            email = input.email,
            firstname = input.firstname,
            lastname = input.lastname,
            userId = input.userId
        )
    )
}
