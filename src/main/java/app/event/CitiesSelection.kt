package app.event

import feed.model.PublishToCity

/** Every city was unselected: the post goes to none except those selected again. */
data class SelectionDisabled(val items: List<PublishToCity>) : CitiesPublishState

/** Every city was selected: the post goes to all except those unselected again. */
data class SelectionEnabled(val items: List<PublishToCity>) : CitiesPublishState
