/*
 * Converts between the author transfer object and the domain Author by copying id, email, first
 * name and last name field for field. Both directions always return Right, so these mappings never
 * produce a Failure whatever the input values are.
 */
package app.mapping5

import app.author.AuthorDTO
import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.model.translation.Author

class ItemMapper : Mapper<AuthorDTO, Author> {
    override fun toDomain(item: AuthorDTO): Either<Failure, Author> {
        return mapToAuthor(item as AuthorDTO)
    }

    override fun toData(item: Author): Either<Failure, AuthorDTO> {
        return mapToDto(item as Author)
    }

    fun mapToAuthor(item: AuthorDTO): Either<Failure, Author> {
        return Either.Right(Author(item.id, item.email, item.firstname, item.lastname))
    }

    fun mapToDto(item: Author): Either<Failure, AuthorDTO> {
        return Either.Right(AuthorDTO(item.id, item.email, item.firstname, item.lastname))
    }
}
