package app.mapper3

import app.either.Either
import app.failure.Failure
import app.feed.model.AuthorDto
import app.mapping3.Mapper2
import app.mapping5.ItemMapper
import app.model.author.PostAuthor
import app.either.right

class AuthorMapper(private val authorMapper: ItemMapper) : Mapper2<AuthorDto, PostAuthor> {

    /**
     * Unchecked cast: a non-AuthorDto value throws ClassCastException instead of giving Left.
     */
    override fun map(value: AuthorDto): Either<Failure, PostAuthor> = mapAuthor(value as AuthorDto)

    fun mapAuthor(item: AuthorDto): Either<Any, Any> {
        // Left is rewrapped unchanged. details comes straight from the DTO.
        return when (val result = authorMapper.mapAuthor(item.author)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> PostAuthor(result.value, item.details).right()
        }
    }
}
