/*
 * Converts album DTOs to domain albums and back, handing each photo to the image record mapper and
 * each child folder to the nested sub-album mapper. Both directions wrap their result in a right,
 * and a photo or child whose own mapping fails is dropped through getOrNull and mapNotNull instead
 * of failing the album.
 */
package app.album.mapper

import app.either.Either
import app.either.getOrNull
import app.either.right
import app.failure.Failure
import app.image.Album
import app.image.Album.AlbumEntry
import app.mapping3.Mapper
import app.mapping3.toDomainList
import image.dto.AlbumDTO

class PhotoAlbumMapper(
    private val photoMapper: ImageRecordMapper,
    private val subAlbumMapper: SubAlbumMapper
) : Mapper<AlbumDTO, Album> {

    /**
     * Mapped photos are wrapped as Leave entries, so three documents with one failing give an
     * album of two photo entries.
     */
    override fun toDomain(item: AlbumDTO): Either<Failure, Album> = Album(
        ownerId = item.ownerId,
        id = item.id,
        name = item.name,
        photos = item.documents.mapNotNull { photoMapper.toDomain(it).getOrNull() }.map { AlbumEntry.Leave(it) },
        subFolder = item.children.mapNotNull { subAlbumMapper.toDomain(it).getOrNull() }
    ).right()

    /** Maps every album of a page; the first album that fails fails the list. */
    fun toAlbumModels(list: List<AlbumDTO>) = toDomainList(list)

    fun toAlbumModel(item: AlbumDTO) = toDomain(item)

    // ========== Sub Album Mapper ==========
    class SubAlbumMapper : Mapper<AlbumDTO.BaseFolderChild, AlbumEntry.Parent> {
        // Only id and name carry over, in both directions.
        override fun toDomain(item: AlbumDTO.BaseFolderChild): Either<Failure, AlbumEntry.Parent> = AlbumEntry.Parent(
            id = item.id,
            name = item.name
        ).right()

        override fun toData(item: AlbumEntry.Parent): Either<Failure, AlbumDTO.BaseFolderChild> = AlbumDTO.BaseFolderChild(
            id = item.id,
            name = item.name
        ).right()
    }


    /**
     * Only Parent entries of subFolder are kept, so other entry kinds are filtered out before
     * mapping, and each photo entry contributes the photo it wraps.
     */
    override fun toData(item: Album): Either<Failure, AlbumDTO> = AlbumDTO(
        ownerId = item.ownerId,
        id = item.id,
        name = item.name,
        documents = item.photos.mapNotNull { photoMapper.toData(it.photo).getOrNull() },
        children = item.subFolder.filterIsInstance<AlbumEntry.Parent>().mapNotNull { subAlbumMapper.toData(it).getOrNull() }
    ).right()
}
