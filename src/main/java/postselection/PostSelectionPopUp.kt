package postselection

import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import com.evtevan.cities.R
import postactions.PostActionListener

/**
 * The menu a page's create card opens at its anchor: a post, an article or an event for the page.
 * The choice goes back to the screen when it is a [PostActionListener].
 */
object PostSelectionPopUp {

    fun show(activity: FragmentActivity, pageId: String, anchor: View) {
        val listener = activity as? PostActionListener ?: return
        val popup = PopupMenu(activity, anchor)
        popup.menu.add(0, 0, 0, R.string.post_selection_post)
        popup.menu.add(0, 1, 1, R.string.post_selection_article)
        popup.menu.add(0, 2, 2, R.string.post_selection_event)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                0 -> listener.onCreatePostClicked()
                1 -> listener.onCreateArticleClicked()
                2 -> listener.onCreateEventClicked()
            }
            true
        }
        popup.show()
    }
}
