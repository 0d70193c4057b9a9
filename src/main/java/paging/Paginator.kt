package paging

/** The pager that loads a feed's posts page by page, under the name the feed screens give it. */
typealias Paginator = app.errorfilter.Pager
