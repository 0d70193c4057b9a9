package app.content

import app.image.ImageV2
import app.markdown.Node

/**
 * One block of a post as the editor sends it: rich text, an uploaded image or a file address.
 */
sealed class ContentBlock {
    data class TextBlock(val node: Node) : ContentBlock()

    data class ImageBlock(val image: ImageV2) : ContentBlock()

    data class FileBlock(val fileUrl: String) : ContentBlock()

    /** A block that carries a file to download, as the post cards list them. */
    interface Attachment {
        val file: app.files.File2
    }
}
