package com.evtevan.v2.features.page._features.about.ui.screens

import app.form.field.MeasurementField
import app.form.field.height
import app.form.field.url
import app.form.field.width
import app.image2.ImageMetaDataParcel
import app.image2.ImageParcel
import app.markdown.Image2

/* A rich-text image of the about text as the image viewer takes it. */

/** The field that an image node hangs from: the image's address and measured size. */
internal fun Image2.getParentImage(): MeasurementField? = parent

/** The image's address and size as the viewer's parcel; the size is given only when both sides are known. */
internal val MeasurementField?.metadata: ImageParcel
    get() {
        val w = width
        val h = height
        return ImageParcel(
            url = url.orEmpty(),
            metaData = if (w != null && h != null && h != 0) {
                ImageMetaDataParcel(aspectRatio = w.toDouble() / h, height = h.toDouble(), width = w.toDouble(), orientation = null)
            } else null,
        )
    }

/** The viewer's parcel of an image, from the image's metadata. */
internal fun ImageParcel(metadata: ImageParcel): ImageParcel = metadata
