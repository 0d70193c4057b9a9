package app.feed.model

import app.ui2.TextHolder

/** The banner at the end of a widget list of posts, e.g. its "more" link: just a text. */
data class VhuBanner(val bannerText: TextHolder)
