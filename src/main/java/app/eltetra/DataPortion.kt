package app.eltetra

import app.ui2.EmptyPayload
import app.ui2.Resource

/** One loaded page of a list of the older client: the page's items, or the error it failed with. */
typealias DataPortion<T> = Resource<EmptyPayload<MutableList<T>>>
