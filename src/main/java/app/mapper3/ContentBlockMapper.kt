/*
 * Converts post content blocks both ways between the uploadable DTO form and the domain
 * ContentBlock form. The outer mapper picks one of three nested per-kind mappers by the block's
 * subtype and hands the item to it. File blocks copy their URL, image blocks go through
 * MediaItemMapper and text blocks through DocumentConverter. Whole lists go through the shared
 * mapList and mapListToData helpers.
 */
package app.mapper3

import app.album.mapper.MediaItemMapper
import app.content.ContentBlock
import app.converter.DocumentConverter
import app.either.Either
import app.either.map
import app.failure.Failure
import app.feed.model.UploadablePostContent
import app.mapping3.Mapper
import app.mapping3.mapList
import app.mapping3.mapListToData

/**
 * Holds one mapper per block kind, and the same instances serve both directions.
 */
class ContentBlockMapper(
        private val fileMapper: FileBlockMapper,
        private val imageMapper: ImageBlockMapper,
        private val textMapper: TextBlockMapper,
) : Mapper<UploadablePostContent, ContentBlock> {

    override fun toDomain(o: UploadablePostContent): Either<Failure, ContentBlock> {
        return mapBlock(o as UploadablePostContent)
    }

    override fun toData(o: ContentBlock): Either<Failure, UploadablePostContent> {
        return unmapBlock(o as ContentBlock)
    }

    fun mapBlocks(items: List<UploadablePostContent>): Either<Failure, List<ContentBlock>> {
        return mapList(items)
    }

    /** The blocks of a post as the create and update requests send them. */
    @JvmName("unmapBlocks")
    fun mapBlocks(items: List<ContentBlock>): Either<Failure, List<UploadablePostContent>> = mapListToData(items)

    fun mapBlock(item: UploadablePostContent): Either<Failure, ContentBlock> {
        // The dispatch covers every DTO subtype. A NotImplementedContent block is not converted
        // and yields Left(Failure.Idle), so callers get a failure for a content kind that has no
        // domain form.
        return when (item) {
            is UploadablePostContent.FileContent -> fileMapper.mapFileBlock(item)
            is UploadablePostContent.ImageContent -> imageMapper.mapImageBlock(item)
            is UploadablePostContent.TextContent -> textMapper.mapTextBlock(item)
            is UploadablePostContent.NotImplementedContent -> Either.Left(Failure.Idle)
        }
    }

    fun unmapBlock(item: ContentBlock): Either<Failure, UploadablePostContent> {
        // There is no failure branch here because every domain block kind has a DTO form; any Left
        // comes from the per-kind mapper.
        return when (item) {
            is ContentBlock.FileBlock -> fileMapper.unmapFileBlock(item)
            is ContentBlock.ImageBlock -> imageMapper.unmapImageBlock(item)
            is ContentBlock.TextBlock -> textMapper.unmapTextBlock(item)
        }
    }

    /**
     * File blocks carry only their URL, so both directions copy fileUrl and always succeed.
     */
    class FileBlockMapper : Mapper<UploadablePostContent.FileContent, ContentBlock.FileBlock> {
        override fun toDomain(o: UploadablePostContent.FileContent): Either<Failure, ContentBlock.FileBlock> {
            return mapFileBlock(o as UploadablePostContent.FileContent)
        }

        override fun toData(o: ContentBlock.FileBlock): Either<Failure, UploadablePostContent.FileContent> {
            return unmapFileBlock(o as ContentBlock.FileBlock)
        }

        fun mapFileBlock(item: UploadablePostContent.FileContent): Either<Failure, ContentBlock.FileBlock> {
            return Either.Right(ContentBlock.FileBlock(fileUrl = item.fileUrl))
        }

        fun unmapFileBlock(item: ContentBlock.FileBlock): Either<Failure, UploadablePostContent.FileContent> {
            return Either.Right(UploadablePostContent.FileContent(fileUrl = item.fileUrl))
        }
    }

    class ImageBlockMapper(private val imageMapper: MediaItemMapper) : Mapper<UploadablePostContent.ImageContent, ContentBlock.ImageBlock> {
        override fun toDomain(o: UploadablePostContent.ImageContent): Either<Failure, ContentBlock.ImageBlock> {
            return mapImageBlock(o as UploadablePostContent.ImageContent)
        }

        override fun toData(o: ContentBlock.ImageBlock): Either<Failure, UploadablePostContent.ImageContent> {
            return unmapImageBlock(o as ContentBlock.ImageBlock)
        }

        fun mapImageBlock(item: UploadablePostContent.ImageContent): Either<Failure, ContentBlock.ImageBlock> {
            return imageMapper.toData(item.image)
                .map { ContentBlock.ImageBlock(image = it) }
        }

        fun unmapImageBlock(item: ContentBlock.ImageBlock): Either<Failure, UploadablePostContent.ImageContent> {
            return imageMapper.toDomain(item.image)
                .map { imageDto -> UploadablePostContent.ImageContent(image = imageDto) }
        }
    }

    class TextBlockMapper(private val nodeMapper: DocumentConverter) : Mapper<UploadablePostContent.TextContent, ContentBlock.TextBlock> {
        override fun toDomain(o: UploadablePostContent.TextContent): Either<Failure, ContentBlock.TextBlock> {
            return mapTextBlock(o as UploadablePostContent.TextContent)
        }

        override fun toData(o: ContentBlock.TextBlock): Either<Failure, UploadablePostContent.TextContent> {
            return unmapTextBlock(o as ContentBlock.TextBlock)
        }

        /**
         * Converts the text tree with convertRoot on the way in and with convertTree on the way
         * out, then wraps the converted node in the matching block type.
         */
        fun mapTextBlock(item: UploadablePostContent.TextContent): Either<Failure, ContentBlock.TextBlock> {
            return nodeMapper.convertRoot(item.text)
                .map { node -> ContentBlock.TextBlock(node) }
        }

        fun unmapTextBlock(item: ContentBlock.TextBlock): Either<Failure, UploadablePostContent.TextContent> {
            return nodeMapper.convertTree(item.node)
                .map { nodeDto -> UploadablePostContent.TextContent(nodeDto) }
        }
    }

}
