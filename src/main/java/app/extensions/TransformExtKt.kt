/*
 * Combines bitmap transformations into one Glide transformation on the request options.
 */
package app.extensions

import android.graphics.Bitmap
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.BaseRequestOptions

fun <T : BaseRequestOptions<T>> T.withTransformations(
    transformations: List<Transformation<Bitmap>>
): T {

    // MultiTransformation rejects an empty list, so empty input returns the options unchanged.
    if (transformations.isNotEmpty())
        return transform(MultiTransformation(transformations))

    return this
}
