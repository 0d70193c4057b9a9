package common

import app.ui2.EmptyPayload

/** The items of one loaded page with the page's links, as the NFC screens read it. */
typealias ItemList<T> = EmptyPayload<MutableList<T>>
