package app.shortcuts

import android.view.View

/** Opens the pop-up that lets the user choose what to post, anchored to the tapped view. */
interface PostSelectionPopUpListener {

    fun onShowPostSelectionPopUpClicked(anchor: View)
}
