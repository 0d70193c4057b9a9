package app.content

import app.image.ImageV2
import app.markdown.Node

/**
 * One block of a post's content: rich text, an image or a file.
 */
sealed interface ContentV2 {
    data class Text(val node: Node?) : ContentV2

    data class Image(val value: ImageV2) : ContentV2

    data class File(val value: TagContent) : ContentV2

    /** A content type this client does not show. */
    data object NotImplemented : ContentV2
}
