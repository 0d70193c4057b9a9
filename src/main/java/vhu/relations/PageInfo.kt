package vhu.relations

import acronym.ComponentProvider
import app.image.ImageV2

interface PageInfo : ComponentProvider {
    val name: String

    val image: ImageV2?

    val url: String

    /**
     * A list of any element type, so no element type is fixed here.
     */
    val items: List<*>
}
