package reportlisteners

/** The photo row of a new report: asks for photos and removes one. */
interface ItemClickListener {
    fun requestPhotos()

    fun onPhotoRemoved(index: Int)
}
