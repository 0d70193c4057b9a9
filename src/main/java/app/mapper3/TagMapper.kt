/*
 * Turns a contact-folder entry of a post resource into a PostResourceContactFolder. TagDataMapper
 * copies the id, name and owner id into PostResourceContactFolder.Data, and TagMapper wraps that
 * data together with item.id.
 */
package app.mapper3

import app.content.PostResourceContactFolder
import app.either.Either
import app.either.map
import app.failure.Failure
import app.feed.model.PostResourceDTO
import app.mapping3.Mapper2

class TagMapper(private val dataMapper: TagDataMapper) : Mapper2<PostResourceDTO.Data.ContactFolder, PostResourceContactFolder> {

    override fun map(o: PostResourceDTO.Data.ContactFolder): Either<Failure, PostResourceContactFolder> {
        return mapTag(o as PostResourceDTO.Data.ContactFolder)
    }

    fun mapTag(item: PostResourceDTO.Data.ContactFolder): Either<Failure, PostResourceContactFolder> {
        // mapTagData always returns Right, so this mapping never fails and the wrapping step
        // always runs.
        return dataMapper.mapTagData(item)
            .map {
                PostResourceContactFolder(
                    id = item.id,
                    data = it
                )
            }
    }

    class TagDataMapper : Mapper2<PostResourceDTO.Data.ContactFolder, PostResourceContactFolder.Data> {

        override fun map(o: PostResourceDTO.Data.ContactFolder): Either<Failure, PostResourceContactFolder.Data> {
            return mapTagData(o as PostResourceDTO.Data.ContactFolder)
        }

        fun mapTagData(item: PostResourceDTO.Data.ContactFolder): Either<Failure, PostResourceContactFolder.Data> {
            // Has no dependencies and does no validation. Every field is copied as is, and the id
            // ends up both here and on the wrapper.
            return Either.Right(
                PostResourceContactFolder.Data(
                    id = item.id,
                    name = item.name,
                    ownerId = item.ownerId
                )
            )
        }

    }
}
