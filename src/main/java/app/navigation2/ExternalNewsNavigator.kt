/*
 * Routes external-news actions: a list of duplicates of one news item, the item's URL in an
 * outside handler, and local or regional news lists for a city. Every method resolves a context
 * from the caller before launching anything and returns quietly when none is found. The local and
 * regional variants differ only in the Locality value passed to the list screen.
 */
package app.navigation2

import app.content.ExternalNews
import app.extensions.getContextOrNull
import app.logging.LogFileManager
import app.ui.IntentLauncher
import com.evtevan.v2.features.feed.ui.screens.DuplicateExternalNewsListActivity
import com.evtevan.v2.features.feed.ui.screens.ExternalNewsListActivity
import feed.model.Locality

class ExternalNewsNavigator(
    private val logger: LogFileManager
) {

    fun openDuplicateExternalNews(caller: Any, cityId: String?, externalNewsId: String, externalNewsType: Locality) {
        // A null city id ends the call before the context is even looked up, so duplicates of news
        // without a city never open.
        if (cityId == null) {
            return
        }

        val context = caller.getContextOrNull() ?: return
        DuplicateExternalNewsListActivity.start(
            context = context,
            cityId = cityId,
            externalNewsId = externalNewsId,
            externalNewsType = externalNewsType,
        )
    }

    fun openExternalNewsLink(caller: Any, externalNews: ExternalNews) {
        val context = caller.getContextOrNull() ?: return
        // Only the news item's url field is used; opening it is left to the shared IntentLauncher.
        IntentLauncher.instance.openUrl(context, externalNews.url)
    }

    fun openLocalExternalNews(caller: Any, cityId: String) {
        val context = caller.getContextOrNull() ?: return
        ExternalNewsListActivity.launch(context, cityId, Locality.LOCAL)
    }

    fun openRegionalExternalNews(caller: Any, cityId: String) {
        val context = caller.getContextOrNull() ?: return
        ExternalNewsListActivity.launch(context, cityId, Locality.REGIONAL)
    }
}
