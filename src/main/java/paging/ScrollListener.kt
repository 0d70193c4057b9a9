package paging

/** The list's endless scroll listener, under the name the feed adapters give it. */
typealias ScrollListener = EndlessScrollListener
