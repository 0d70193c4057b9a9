package messages

import app.image.ImageV2
import app.model4.CityType
import results.ResultType

/**
 * A city or page offered for selection, with its header image, title and kind.
 */
interface Request {
    val header: ImageV2?
    val body: CityType?
    val title: String
    val subtitle: String
    val attachments: ResultType
}
