package app.mapper3

import app.content.PostResourceDeleted
import app.either.Either
import app.feed.model.PostResourceDTO
import app.mapping3.Mapper2

class PlaylistMapper(private val dataMapper: PlaylistDataMapper) : Mapper2 {

    override fun map(o: Any): Either {
        return mapPlaylist(o as PostResourceDTO.Data.Deleted)
    }

    fun mapPlaylist(item: PostResourceDTO.Data.Deleted): Either {
        return dataMapper.mapPlaylistData(item)
            .map {
                // Unlike the other resources, no top-level id is set here. Only the wrapped data
                // identifies the item.
                PostResourceDeleted(
                    data = it
                )
            }
    }

    class PlaylistDataMapper : Mapper2 {

        override fun map(o: Any): Either {
            return mapPlaylistData(o as PostResourceDTO.Data.Deleted)
        }

        fun mapPlaylistData(item: PostResourceDTO.Data.Deleted): Either {
            // This always returns Right. It copies the original id, type and deletion time
            // unchanged.
            return Either.Right(
                PostResourceDeleted.DeletedData(
                    originalId = item.originalId,
                    originalType = item.originalType,
                    deletedAt = item.deletedAt
                )
            )
        }

    }
}
