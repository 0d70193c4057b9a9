/*
 * Turns update parameters into the PostUpdateDTO sent for a post update. Each optional field
 * passes through its wrapper's map, so an absent field stays null; dates are formatted as ISO
 * local date-time, and the result is always a Right.
 */
package app.mapper3

import app.either.Either
import app.either.getOrNull
import app.extensions.listOfNullable
import app.failure.Failure
import app.feed.model.PostUpdateDTO
import app.mapping3.Mapper2
import app.model.ownership.UpdatePostRequest
import java.time.format.DateTimeFormatter

class PostDetailMapper(
    private val postContentMapper: ContentBlockMapper
) : Mapper2<UpdatePostRequest.UpdatePostParams, PostUpdateDTO> {

    override fun map(o: UpdatePostRequest.UpdatePostParams): Either<Failure, PostUpdateDTO> {
        return mapPostContent(o as UpdatePostRequest.UpdatePostParams)
    }

    fun mapPostContent(item: UpdatePostRequest.UpdatePostParams): Either<Failure, PostUpdateDTO> {
        // Blocks are converted with ContentBlockMapper; getOrNull swallows a failed conversion, so
        // it is sent as null content rather than returned as a Left.
        val newContent = item.content?.map { newContent ->
            newContent
                ?.let { content -> postContentMapper.mapBlocks(content).getOrNull() }
        }

        // A category becomes a one-element list of its id; a null category or a null id becomes an
        // empty list.
        val newCategories = item.category?.map { category ->
            category?.id?.let { listOfNullable(it) } ?: emptyList()
        }

        return Either.Right(
            PostUpdateDTO(
                categories = newCategories,
                content = newContent,
                publishAt = item.publishAt?.map { time -> time?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) },
                publishUntil = item.publishUntil?.map { time -> time?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) },
                publishedToCities = item.publishedToCities?.map { it.cityIds }
            )
        )
    }
}
