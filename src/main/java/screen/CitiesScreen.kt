package screen

import app.support.PostEditorOps

/**
 * A full-screen image screen as its photo rows call it: a tap shows or hides its controls, and a
 * loaded image lets the shared-element transition of that name go on.
 */
interface CitiesScreen : PostEditorOps {

    fun setControlsVisible(visible: Boolean)

    fun onTransitionReady(transitionName: String)

    override fun onCaptionToggled(visible: Boolean) = setControlsVisible(visible)

    override fun onImageLoaded(label: String?) {
        if (label != null) onTransitionReady(label)
    }
}
