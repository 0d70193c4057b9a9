package app.album.mapper

import app.either.Either
import app.either.getListOrEmpty
import app.either.right
import app.failure.Failure
import app.image.Album
import app.image.Album.AlbumEntry
import app.mapping3.Mapper
import image.dto.AlbumDto

class PhotoAlbumMapper(
    private val photoMapper: ImageRecordMapper,
    private val subAlbumMapper: SubAlbumMapper
) : Mapper<AlbumDto, Album> {

    /**
     * Each mapped photo is wrapped as a Leave entry; the album is always returned as right,
     * whatever the nested list mappings yield.
     */
    override fun map(item: AlbumDto): Either<Failure, Album> = Album(
        ownerId = item.ownerId,
        id = item.id,
        name = item.name,
        photos = photoMapper.mapList(item.photos).getListOrEmpty().map { AlbumEntry.Leave(it) },
        subFolder = subAlbumMapper.mapList(item.subAlbums).getListOrEmpty()
    ).right()

    // ========== Sub Album Mapper ==========
    class SubAlbumMapper : Mapper<AlbumDto.SubAlbumDto, AlbumEntry.Parent> {
        // Sub-albums carry only id and name in both directions.
        override fun map(item: AlbumDto.SubAlbumDto): Either<Failure, AlbumEntry.Parent> = AlbumEntry.Parent(
            id = item.id,
            name = item.name
        ).right()

        override fun reverseMap(item: AlbumEntry.Parent): Either<Failure, AlbumDto.SubAlbumDto> = AlbumDto.SubAlbumDto(
            id = item.id,
            name = item.name
        ).right()
    }


    /**
     * Each entry is unwrapped to its photo before mapping back; like map, this always returns
     * right.
     */
    override fun reverseMap(item: Album): Either<Failure, AlbumDto> = AlbumDto(
        ownerId = item.ownerId,
        id = item.id,
        name = item.name,
        photos = photoMapper.reverseMapList(item.photos.map { it.photo }).getListOrEmpty(),
        subAlbums = subAlbumMapper.reverseMapList(item.subFolder).getListOrEmpty()
    ).right()
}
