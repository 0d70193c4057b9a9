package app.content

import app.files.File2
import app.image.ImageV2
import app.markdown.Node

/**
 * One block of a post's content as the post editor and the content mappers hold it: an image, a
 * file or rich text.
 */
sealed interface ItemEntity {

    data class ImageEntity(val image: ImageV2) : ItemEntity

    data class FileEntity(val file: File2) : ItemEntity

    data class NodeEntity(val node: Node) : ItemEntity
}
