package images

import app.image2.ImageParcel

/** An image as a profile list shows it: the parcel form that travels to the list. */
typealias ImageData = ImageParcel
