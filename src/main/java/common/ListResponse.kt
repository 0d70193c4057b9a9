package common

import app.ui2.EmptyPayload

/** One loaded page of a list answer: its items and the page's links. */
typealias ListResponse<T> = EmptyPayload<MutableList<T>>
