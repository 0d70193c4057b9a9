package app.content.blocks

import app.content.TagContent
import app.image.ImageV2
import app.markdown.Node

/**
 * The blocks of a post's content ([app.content.ItemEntity]) as ItemFilters tells them apart: Java
 * can't see the app.content.ContentV2 alias, so the blocks also implement these.
 */
interface ContentV2 {
    interface Text : ContentV2 {
        val node: Node?
    }

    interface Image : ContentV2 {
        val value: ImageV2
    }

    interface File : ContentV2 {
        val value: TagContent
    }
}
