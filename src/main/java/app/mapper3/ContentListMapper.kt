/*
 * Converts the city publishing filter between its DTO form, which holds lists, and the domain
 * SelectionFilter, which holds sets; every branch returns a Right.
 */
package app.mapper3

import app.either.Either
import app.failure.Failure
import app.feed.model.PublishToCitiesDTO
import app.mapping3.Mapper
import feed.model.SelectionFilter

class ContentListMapper : Mapper<PublishToCitiesDTO, SelectionFilter> {

    override fun toDomain(o: PublishToCitiesDTO): Either<Failure, SelectionFilter> {
        return mapItems(o as PublishToCitiesDTO)
    }

    override fun toData(o: SelectionFilter): Either<Failure, PublishToCitiesDTO> {
        return unmapItems(o as SelectionFilter)
    }

    fun mapItems(item: PublishToCitiesDTO): Either<Failure, SelectionFilter> {
        // Lists become sets, so duplicate ids are dropped: an exclude list of [a, a, b] maps to
        // AllExcept({a, b}).
        return when (val content = item.content) {
            is PublishToCitiesDTO.Content.AllExcept -> Either.Right(SelectionFilter.AllExcept(content.exclude.toSet()))
            is PublishToCitiesDTO.Content.NoneExcept -> Either.Right(SelectionFilter.NoneExcept(content.include.toSet()))
        }
    }

    /**
     * The domain filter has three cases but the DTO has only two. Mapping that DTO back gives
     * NoneExcept, so a Selected filter does not survive a round trip as Selected.
     */
    fun unmapItems(item: SelectionFilter): Either<Failure, PublishToCitiesDTO> {
        return when (item) {
            is SelectionFilter.AllExcept -> Either.Right(
                PublishToCitiesDTO(
                    content = PublishToCitiesDTO.Content.AllExcept(item.exclude.toList())
                )
            )
            is SelectionFilter.NoneExcept -> Either.Right(
                PublishToCitiesDTO(
                    content = PublishToCitiesDTO.Content.NoneExcept(item.include.toList())
                )
            )
            // An explicit selection is sent as "none except the selected ones"
            is SelectionFilter.Selected -> Either.Right(
                PublishToCitiesDTO(
                    content = PublishToCitiesDTO.Content.NoneExcept(item.selected.toList())
                )
            )
        }
    }
}
