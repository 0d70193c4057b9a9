/*
 * Holds an acronym string together with an image that may be null.
 */
package acronym

import app.image.ImageV2

data class AcronymData(
    val acronym: String,
    val image: ImageV2?
)
