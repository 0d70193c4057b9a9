/*
 * Converts a user update between its transfer form, where the birth date is ISO text, and its
 * domain form, where it is a LocalDate. Names pass through unchanged, and both directions always
 * return Right.
 */
package app.city.mapping

import app.either.Either
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper
import app.model.permission.UserUpdateNullable
import app.user.model.UpdateUserNullableDTO
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DateMapper() : Mapper<UpdateUserNullableDTO, UserUpdateNullable> {


    override fun toDomain(from: UpdateUserNullableDTO): Either<Failure, UserUpdateNullable> {
        // ISO_DATE also accepts a trailing offset, so "1990-05-17+02:00" and "1990-05-17" both
        // yield 1990-05-17. Null or malformed text throws here and ends as a null birth date.
        val date = try {
            DateTimeFormatter.ISO_DATE.parse(from.birthDate, LocalDate::from)
        } catch (e: Exception) {
            null
        }

        return UserUpdateNullable(
            birthDate = date,
            firstName = from.firstName,
            lastName = from.lastName
        ).right()
    }

    override fun toDto(from: UserUpdateNullable): Either<Failure, UpdateUserNullableDTO> {
        val date = try {
             DateTimeFormatter.ISO_DATE.format(from.birthDate)
        } catch (e: Exception) {
            null
        }

        return UpdateUserNullableDTO(
            birthDate = date,
            firstName = from.firstName,
            lastName = from.lastName
        ).right()
    }
}
