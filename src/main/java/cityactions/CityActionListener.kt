package cityactions

import android.view.View
import app.content.PostCategory
import app.posteditor.PostEditorOps

/**
 * Taps on a city feed's header: its info, pages, events, map, share, follow and categories. The
 * header card's buttons reach the same calls through [PostEditorOps].
 */
interface CityActionListener : PostEditorOps {

    fun onCityInfoClicked(cityId: String)

    fun onAllPagesClicked(cityId: String)

    fun onAllEventsClicked(cityId: String)

    fun onMapClicked(cityId: String)

    fun onCityShareClicked(cityId: String, anchor: View)

    fun onCityHeaderClicked(cityId: String)

    fun onCityPageClicked(cityPageId: String)

    fun onFollowChanged(entityId: String, follow: Boolean)

    fun onCategoryClicked(category: PostCategory)

    override fun share(cityId: String, anchor: View) = onCityShareClicked(cityId, anchor)

    override fun openPages(cityPageId: String) = onCityPageClicked(cityPageId)

    override fun openEvents(entityId: String) = onAllEventsClicked(entityId)

    override fun openAllPages(entityId: String) = onAllPagesClicked(entityId)

    override fun openPage(cityId: String) = onCityInfoClicked(cityId)
}
