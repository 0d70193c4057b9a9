package app.mapping5

import app.author.AuthorDTO
import app.either.Either
import app.mapping3.Mapper
import app.model.translation.Author

class ItemMapper : Mapper {
    /**
     * Throws ClassCastException unless item is an AuthorDTO; both directions copy the same four
     * fields and only ever return Right.
     */
    override fun map(item: Any): Either {
        return mapToAuthor(item as AuthorDTO)
    }

    override fun mapBack(item: Any): Either {
        return mapToDto(item as Author)
    }

    fun mapToAuthor(item: AuthorDTO): Either {
        return Either.Right(Author(item.id, item.email, item.firstname, item.lastname))
    }

    fun mapToDto(item: Author): Either {
        return Either.Right(AuthorDTO(item.id, item.email, item.firstname, item.lastname))
    }
}
