package feed.model

import android.os.Parcelable

/**
 * Who a post is published to: the author's own page, an owned page or city, or one given target.
 */
sealed interface Selection : Parcelable
