package imageparcels

import images.ImageData

/** An image parcel as the image data a profile list shows; a missing parcel gives no image. */
fun ImageData?.toImage(): ImageData? = this
