package app.mapper3

import app.album.mapper.MediaItemMapper
import app.content.ItemEntity
import app.converter.DocumentConverter
import app.either.Either
import app.either.map
import app.failure.Failure
import app.feed.model.PostContentDTO
import mapping3.UploaderMapper
import app.files.File2
import app.media2.FileType
import app.mapping3.Mapper
import app.mapping3.ResultListMapper

class ItemMapper(
    private val fileMapper: FileItemMapper,
    private val imageMapper: ImageItemMapper,
    private val textMapper: TextItemMapper,
) : Mapper<PostContentDTO, ItemEntity> {

    override fun toDomain(o: PostContentDTO): Either<Failure, ItemEntity> {
        return mapItem(o as PostContentDTO)
    }

    override fun toData(o: ItemEntity): Either<Failure, PostContentDTO> {
        return mapEntity(o as ItemEntity)
    }

    /**
     * The when is used as an expression and must cover every subtype, so adding a PostContentDTO
     * subtype stops compilation until a branch is added here. A NotImplemented block is never
     * turned into an entity: callers get Left(Failure.Idle) instead.
     */
    fun mapItem(item: PostContentDTO): Either<Failure, ItemEntity> {
        return when (item) {
            is PostContentDTO.File -> fileMapper.mapFileItem(item)
            is PostContentDTO.Image -> imageMapper.mapImageItem(item)
            is PostContentDTO.Text -> textMapper.mapTextItem(item)
            is PostContentDTO.NotImplemented -> Either.Left(Failure.Idle)
        }
    }

    /**
     * Passes this mapper and the whole list to ResultListMapper.mapItems, which yields a single
     * Either for the list rather than one per item.
     */
    fun mapList(list: List<PostContentDTO>): Either<Failure, List<ItemEntity>> {
        return ResultListMapper.mapItems(this, list)
    }

    /**
     * Every ItemEntity subtype has a branch, so this direction has no failure of its own. Any Left
     * comes from the nested mapper.
     */
    fun mapEntity(item: ItemEntity): Either<Failure, PostContentDTO> {
        return when (item) {
            is ItemEntity.FileEntity -> fileMapper.mapUploadedFile(item)
            is ItemEntity.ImageEntity -> imageMapper.mapImage(item)
            is ItemEntity.NodeEntity -> textMapper.mapText(item)
        }
    }

    class ImageItemMapper(private val imageMapper: MediaItemMapper) : Mapper<PostContentDTO.Image, ItemEntity.ImageEntity> {

        override fun toDomain(o: PostContentDTO.Image): Either<Failure, ItemEntity.ImageEntity> {
            return mapImageItem(o)
        }

        override fun toData(o: ItemEntity.ImageEntity): Either<Failure, PostContentDTO.Image> {
            return mapImage(o as ItemEntity.ImageEntity)
        }

        fun mapImageItem(item: PostContentDTO.Image): Either<Failure, ItemEntity.ImageEntity> {
            return imageMapper.toData(item.image).map { ItemEntity.ImageEntity(it) }
        }

        fun mapImage(item: ItemEntity.ImageEntity): Either<Failure, PostContentDTO.Image> {
            return imageMapper.toDomain(item.image)
                .map { PostContentDTO.Image(it) }
        }
    }

    class FileItemMapper(private val uploaderMapper: UploaderMapper) : Mapper<PostContentDTO.File, ItemEntity.FileEntity> {

        override fun toDomain(o: PostContentDTO.File): Either<Failure, ItemEntity.FileEntity> {
            return mapFileItem(o)
        }

        override fun toData(o: ItemEntity.FileEntity): Either<Failure, PostContentDTO.File> {
            return mapUploadedFile(o as ItemEntity.FileEntity)
        }

        fun mapFileItem(item: PostContentDTO.File): Either<Failure, ItemEntity.FileEntity> {
            // The uploader is converted first. A Left from UploaderMapper is returned as is, and
            // no FileEntity is built.
            return uploaderMapper.toDomain(item.uploader)
                .map {
                    // The two positional nulls fill File2's third and fourth parameters, which get
                    // no value from the DTO. The fileType string is parsed with
                    // FileType.fromValue.
                    ItemEntity.FileEntity(
                        File2(
                            title = item.fileName,
                            fileType = FileType.fromValue(item.fileType),
                            null,
                            null,
                            size = item.size,
                            uploader = it,
                            url = item.fileUrl
                        )
                    )
                }
        }

        /**
         * fileType goes back through toString, so a round trip keeps the type only if toString
         * yields a string fromValue accepts. The two File2 fields set to null are not written into
         * the DTO.
         */
        fun mapUploadedFile(item: ItemEntity.FileEntity): Either<Failure, PostContentDTO.File> {
            return uploaderMapper.toData(item.file.uploader)
                .map {
                    PostContentDTO.File(
                        fileName = item.file.title,
                        fileType = item.file.fileType.toString(),
                        fileUrl = item.file.url,
                        size = item.file.size,
                        uploader = it
                    )
                }
        }
    }

    class TextItemMapper(private val nodeMapper: DocumentConverter) : Mapper<PostContentDTO.Text, ItemEntity.NodeEntity> {

        override fun toDomain(o: PostContentDTO.Text): Either<Failure, ItemEntity.NodeEntity> {
            return mapTextItem(o)
        }

        override fun toData(o: ItemEntity.NodeEntity): Either<Failure, PostContentDTO.Text> {
            return mapText(o as ItemEntity.NodeEntity)
        }

        /**
         * Text goes from DTO to entity through convertRoot and back through convertTree. Each
         * result is wrapped unchanged, and a Left from the converter passes through.
         */
        fun mapTextItem(item: PostContentDTO.Text): Either<Failure, ItemEntity.NodeEntity> {
            return nodeMapper.convertRoot(item.text)
                .map { ItemEntity.NodeEntity(it) }
        }

        fun mapText(item: ItemEntity.NodeEntity): Either<Failure, PostContentDTO.Text> {
            return nodeMapper.convertTree(item.node)
                .map { PostContentDTO.Text(it) }
        }
    }

}
