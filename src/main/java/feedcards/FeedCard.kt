package feedcards

import app.postcontext.PostContextParcel

/** A post of a feed as its menu needs it: where and how the user came across it. */
data class FeedCard(val postContext: PostContextParcel)
