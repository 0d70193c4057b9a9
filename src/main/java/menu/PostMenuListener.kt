package menu

import android.view.View
import app.content.PostInteractionData
import postfilter.PostMenuData

/**
 * Told when a post's menu button is tapped, and of the choice made in the post menu dialog: its
 * primary or its secondary action (a screen that shows another menu ignores those).
 */
interface PostMenuListener {
    fun onPostMenuClicked(anchor: View, postMenuData: PostMenuData, postInteractionData: PostInteractionData)

    fun onPrimaryAction() {}

    fun onSecondaryAction() {}
}
