/*
 * Opens external-news list screens for a city, filtered to local or regional items, and opens a
 * page detail screen. Each method first resolves a context from an arbitrary caller object.
 */
package app.navigation2

import app.extensions.getContextOrNull
import app.logging.LogFileManager
import com.evtevan.v2.features.feed.ui.screens.ExternalNewsListActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import feed.model.Locality

class ExternalNewsListNavigator(
    private val logger: LogFileManager
) {

    fun openLocalExternalNews(caller: Any, cityId: String) {
        // If the caller yields no context, the call silently does nothing: no screen opens and
        // nothing is logged.
        val context = caller.getContextOrNull() ?: return
        ExternalNewsListActivity.launch(context, cityId, Locality.LOCAL)
    }

    fun openPage(caller: Any, pageId: String) {
        val context = caller.getContextOrNull() ?: return
        PageDetailActivityV2.start(context, pageId)
    }

    fun openRegionalExternalNews(caller: Any, cityId: String) {
        val context = caller.getContextOrNull() ?: return
        ExternalNewsListActivity.launch(context, cityId, Locality.REGIONAL)
    }
}
