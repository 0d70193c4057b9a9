package reportlisteners

/** The photo row of a new report: asks for photos and removes one. */
interface ItemClickListener {
    fun requestPhotos()

    /** The add-photo card's click. */
    fun onClick() = requestPhotos()

    fun onPhotoRemoved(index: Int)

    /** A tap on a picked photo, at its position in the row: it removes that photo. */
    fun onItemClick(index: Int) = onPhotoRemoved(index)
}
