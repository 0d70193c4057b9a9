/*
 * Sealed preview entry type: a page with title and subtitle, or a titled city, each with an
 * optional image.
 */
package notifications

import app.image.ImageV2

sealed interface PreviewItem {
    data class Page(
        val image: ImageV2?,
        val title: String,
        val subtitle: String,
    ) : PreviewItem

    data class City(
        val image: ImageV2?,
        val title: String,
    ) : PreviewItem
}
