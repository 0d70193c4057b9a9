/*
 * Turns a deleted-resource entry of a post resource into a PostResourceDeleted. PlaylistDataMapper
 * copies the original id, the original type and the deletion time into PostResourceDeleted.Data,
 * and PlaylistMapper wraps it. Neither step produces a Left.
 */
package app.mapper3

import app.content.PostResourceDeleted
import app.either.Either
import app.either.map
import app.failure.Failure
import app.feed.model.PostResourceDTO
import app.mapping3.Mapper2

class PlaylistMapper(private val dataMapper: PlaylistDataMapper) : Mapper2<PostResourceDTO.Data.Deleted, PostResourceDeleted> {

    override fun map(o: PostResourceDTO.Data.Deleted): Either<Failure, PostResourceDeleted> {
        return mapPlaylist(o as PostResourceDTO.Data.Deleted)
    }

    fun mapPlaylist(item: PostResourceDTO.Data.Deleted): Either<Failure, PostResourceDeleted> {
        return dataMapper.mapPlaylistData(item)
            .map {
                // No id is set on the wrapper, so the original id lives only inside data.
                PostResourceDeleted(
                    data = it
                )
            }
    }

    class PlaylistDataMapper : Mapper2<PostResourceDTO.Data.Deleted, PostResourceDeleted.Data> {

        override fun map(o: PostResourceDTO.Data.Deleted): Either<Failure, PostResourceDeleted.Data> {
            return mapPlaylistData(o as PostResourceDTO.Data.Deleted)
        }

        fun mapPlaylistData(item: PostResourceDTO.Data.Deleted): Either<Failure, PostResourceDeleted.Data> {
            // Always returns Right and does no validation, so whatever values the DTO holds carry
            // straight through.
            return Either.Right(
                PostResourceDeleted.Data(
                    originalId = item.originalId,
                    originalType = item.originalType,
                    deletedAt = item.deletedAt
                )
            )
        }

    }
}
