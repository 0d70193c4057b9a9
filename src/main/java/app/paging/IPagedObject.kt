package app.paging

import app.ui2.EmptyPayload
import app.ui2.Resource

/** One loaded page of a list of the older client (its items and links), or the error it failed with. */
typealias IPagedObject<T> = Resource<EmptyPayload<MutableList<T>>>
