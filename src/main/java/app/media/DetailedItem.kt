/*
 * Adds a description and an optional thumbnail image to an identified item.
 */
package app.media

import app.image.ImageMetaData

interface DetailedItem : IdentifiedItem {
    val description: String
    val thumbnail: ImageMetaData?
}
