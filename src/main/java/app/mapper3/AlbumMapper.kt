/*
 * Converts an album entry of a post resource into a PostResourceAlbum by building an AlbumDTO from
 * the item and passing it to PhotoAlbumMapper.toAlbumModel. Any Left from that call is returned
 * unchanged.
 */
package app.mapper3

import app.album.mapper.PhotoAlbumMapper
import app.content.PostResourceAlbum
import app.either.Either
import app.either.map
import app.failure.Failure
import app.feed.model.PostResourceDTO
import app.mapping3.Mapper2
import image.dto.AlbumDTO

class AlbumMapper(
    private val albumMapper: PhotoAlbumMapper,
) : Mapper2<PostResourceDTO.Data.Album, PostResourceAlbum> {

    override fun map(o: PostResourceDTO.Data.Album): Either<Failure, PostResourceAlbum> {
        return mapAlbum(o as PostResourceDTO.Data.Album)
    }

    fun mapAlbum(item: PostResourceDTO.Data.Album): Either<Failure, PostResourceAlbum> {
        // The item's photos value becomes mediaCount, while images starts as an empty list, so the
        // model carries no image entries.
        return albumMapper.toAlbumModel(
            AlbumDTO(
                id = item.id,
                ownerId = item.ownerId,
                albumName = item.name,
                mediaCount = item.photos,
                images = listOf(),
            )
        )
            .map {
                // The wrapper's id comes from the converted model, not directly from the input
                // item.
                PostResourceAlbum(
                    id = it.id,
                    data = it
                )
            }
    }

}
