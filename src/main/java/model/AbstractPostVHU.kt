package model

/** A post item of the feed (feed.model.AbstractPostVHU), as the post detail imports it. */
typealias AbstractPostVHU<T> = feed.model.AbstractPostVHU<T>
