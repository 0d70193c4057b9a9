package app.mapper3

import app.either.Either
import app.failure.Failure
import app.feed.model.PostAuthorDTO
import app.mapping3.Mapper2
import app.mapping5.ItemMapper
import app.model.author.PostAuthor
import app.either.right

class AuthorMapper(private val authorMapper: ItemMapper) : Mapper2<PostAuthorDTO, PostAuthor> {

    /**
     * Unchecked cast: a non-PostAuthorDTO value throws ClassCastException instead of giving Left.
     */
    override fun map(value: PostAuthorDTO): Either<Failure, PostAuthor> = mapAuthor(value)

    fun mapAuthor(item: PostAuthorDTO): Either<Failure, PostAuthor> {
        // Left is rewrapped unchanged. postId comes straight from the DTO.
        return when (val result = authorMapper.mapToAuthor(item.author)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> PostAuthor(result.value, item.postId).right()
        }
    }
}
