package app.support

/**
 * An adapter that hands its photo rows the callbacks for caption toggles and finished image loads.
 */
interface PostEditor {

    /** The callbacks for the rows, or null when nobody listens. */
    fun getPostEditorOps(): PostEditorOps?
}
