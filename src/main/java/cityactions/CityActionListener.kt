package cityactions

import android.view.View
import app.content.PostCategory

/** Taps on a city feed's header: its info, pages, events, map, share, follow and categories. */
interface CityActionListener {

    fun onCityInfoClicked(cityId: String)

    fun onAllPagesClicked(cityId: String)

    fun onAllEventsClicked(cityId: String)

    fun onMapClicked(cityId: String)

    fun onCityShareClicked(cityId: String, anchor: View)

    fun onCityHeaderClicked(cityId: String)

    fun onCityPageClicked(cityPageId: String)

    fun onFollowChanged(entityId: String, follow: Boolean)

    fun onCategoryClicked(category: PostCategory)
}
