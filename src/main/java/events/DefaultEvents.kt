package events

import android.app.Activity
import app.feed.NavigationEvent
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity

/** The feed navigation that any screen handles alike: a post's detail opens. */
fun Activity.handleDefaultEvent(event: NavigationEvent) {
    if (event is NavigationEvent.ToDetail) PostDetailActivity.start(this, event.id)
}

/** A screen's pending filters, each a key and its value; a screen without filter views keeps none. */
fun Activity.handleFilters(filters: Map<*, *>) {
    filters.forEach { (key, value) -> timber.log.Timber.d("Filter $key = $value") }
}
