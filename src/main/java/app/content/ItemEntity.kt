package app.content

import app.files.File2
import app.image.ImageV2
import app.markdown.Node
import app.content.blocks.ContentV2

/**
 * One block of a post's content as the post editor and the content mappers hold it: an image, a
 * file or rich text.
 */
sealed interface ItemEntity : ContentV2 {

    data class ImageEntity(val image: ImageV2) : ItemEntity, ItemEntry.Blocking, ContentV2.Image {
        override val value: ImageV2 get() = image
    }

    data class FileEntity(override val file: File2) : ItemEntity, ItemEntry.Blocking, ContentBlock.Attachment, ContentV2.File {
        /** The file as a post's attachment list shows it. */
        override val value: TagContent get() = TagContent(file.title, file.fileType.mimeType, file.url, file.size)
    }

    data class NodeEntity(override val node: Node) : ItemEntity, ContentV2.Text
}
