/*
 * Turns a contact entry of a post resource into a PostResourceContact in two steps.
 * EventDataMapper copies the fields into PostResourceContact.Data, and EventMapper wraps that
 * data. Each map override only delegates to its named method.
 */
package app.mapper3

import app.album.mapper.MediaItemMapper
import app.content.PostResourceContact
import app.either.Either
import app.either.map
import app.failure.Failure
import app.either.getOrNull
import app.feed.model.PostResourceDTO
import app.mapping3.Mapper2

class EventMapper(private val dataMapper: EventDataMapper) : Mapper2<PostResourceDTO.Data.Contact, PostResourceContact> {

    override fun map(o: PostResourceDTO.Data.Contact): Either<Failure, PostResourceContact> {
        return mapEvent(o as PostResourceDTO.Data.Contact)
    }

    fun mapEvent(item: PostResourceDTO.Data.Contact): Either<Failure, PostResourceContact> {
        return dataMapper.mapEventData(item)
            .map {
                // The id is set in two places: on the wrapper here and inside data by
                // mapEventData. Both come from the same item.id.
                PostResourceContact(
                    id = item.id,
                    data = it
                )
            }
    }

    class EventDataMapper(private val imageMapper: MediaItemMapper) : Mapper2<PostResourceDTO.Data.Contact, PostResourceContact.Data> {

        override fun map(o: PostResourceDTO.Data.Contact): Either<Failure, PostResourceContact.Data> {
            return mapEventData(o as PostResourceDTO.Data.Contact)
        }

        fun mapEventData(item: PostResourceDTO.Data.Contact): Either<Failure, PostResourceContact.Data> {
            // Always returns Right. A null photo stays null, and the photo conversion is reduced
            // to a nullable value with getOrNull, so a photo that fails to convert never fails the
            // contact.
            return Either.Right(
                PostResourceContact.Data(
                    id = item.id,
                    displayName = item.displayName,
                    photo = item.photo?.let { imageMapper.toData(it).getOrNull() },
                    position = item.position
                )
            )
        }

    }
}
