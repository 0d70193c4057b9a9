package postmenu

import android.view.View
import app.content.PostInteractionData
import postfilter.PostMenuData

/** Hosts the menus of the posts it shows: told when a post's options button is tapped. */
interface PostMenuHost {
    fun onPostOptionsClicked(anchor: View, postMenuData: PostMenuData, postInteractionData: PostInteractionData) {}
}
