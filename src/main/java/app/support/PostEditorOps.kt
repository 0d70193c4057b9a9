package app.support

/**
 * Callbacks of a photo row: its caption was shown or hidden, and its image finished loading
 * (successfully or not).
 */
interface PostEditorOps {

    /** The caption is now [visible]. */
    fun onCaptionToggled(visible: Boolean)

    /** The image with this [label] finished loading, or failed to. */
    fun onImageLoaded(label: String?)
}
