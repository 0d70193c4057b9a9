package app.album.mapper

import app.either.Either
import app.either.getListOrEmpty
import app.either.right
import app.failure.Failure
import app.image.Album
import app.image.Album.AlbumEntry
import app.mapping3.Mapper
import image.dto.AlbumDTO

class PhotoAlbumMapper(
    private val photoMapper: ImageRecordMapper,
    private val subAlbumMapper: SubAlbumMapper
) : Mapper<AlbumDTO, Album> {

    /**
     * Each mapped photo is wrapped as a Leave entry; the album is always returned as right,
     * whatever the nested list mappings yield.
     */
    override fun map(item: AlbumDTO): Either<Failure, Album> = Album(
        ownerId = item.ownerId,
        id = item.id,
        name = item.name,
        photos = photoMapper.mapList(item.documents).getListOrEmpty().map { AlbumEntry.Leave(it) },
        subFolder = subAlbumMapper.mapList(item.children).getListOrEmpty()
    ).right()

    // ========== Sub Album Mapper ==========
    class SubAlbumMapper : Mapper<AlbumDTO.BaseFolderChild, AlbumEntry.Parent> {
        // Sub-albums carry only id and name in both directions.
        override fun map(item: AlbumDTO.BaseFolderChild): Either<Failure, AlbumEntry.Parent> = AlbumEntry.Parent(
            id = item.id,
            name = item.name
        ).right()

        override fun reverseMap(item: AlbumEntry.Parent): Either<Failure, AlbumDTO.BaseFolderChild> = AlbumDTO.BaseFolderChild(
            id = item.id,
            name = item.name
        ).right()
    }


    /**
     * Each entry is unwrapped to its photo before mapping back; like map, this always returns
     * right.
     */
    override fun reverseMap(item: Album): Either<Failure, AlbumDTO> = AlbumDTO(
        ownerId = item.ownerId,
        id = item.id,
        name = item.name,
        documents = photoMapper.reverseMapList(item.photos.map { it.photo }).getListOrEmpty(),
        children = subAlbumMapper.reverseMapList(item.subFolder).getListOrEmpty()
    ).right()
}
