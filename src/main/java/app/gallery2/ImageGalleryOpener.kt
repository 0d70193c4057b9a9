/*
 * Opens the image detail screen for a tapped image after mapping the whole list and the tapped
 * image through ItemDataMapper. The screen starts only when both mappings return Right, and any
 * Left does nothing.
 */
package app.gallery2

import android.content.Context
import app.album.mapper.ItemDataMapper
import app.either.Either
import app.image.ImageV2
import app.mapping3.mapItems
import com.evtevan.v2.features.image.ui.screens.ImageDetailActivity

class ImageGalleryOpener(
    private val imageMapper: ItemDataMapper
) {

    fun openImageDetail(
        context: Context,
        clickedImage: ImageV2,
        allImages: List<ImageV2>
    ) {
        when (val mappingResult = imageMapper.mapItems(allImages)) {
            is Either.Right -> {
                // A Right holding null becomes an empty list, so the screen gets an empty list
                // rather than null.
                val imageParcelList = mappingResult.value.orEmpty()
                when (val clickedImageMappingResult = imageMapper.toDomain(clickedImage)) {
                    is Either.Right -> {
                        val clickedImageParcel = clickedImageMappingResult.value
                        ImageDetailActivity.start(
                            context,
                            imageParcelList,
                            clickedImageParcel
                        )
                    }
                    else -> {}
                }
            }

            is Either.Left -> {}
        }
    }
}
