package announcements

import app.media.Shareable

/** One of the city's official posts, which a city feed shows above its other posts, with the post's model. */
data class EventAnnouncement(val post: Shareable)
