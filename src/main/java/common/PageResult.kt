package common

import app.ui2.EmptyPayload

/** One loaded page of a list: its items and, as meta, the page's links and total. */
typealias PageResult<T> = EmptyPayload<MutableList<T>>
