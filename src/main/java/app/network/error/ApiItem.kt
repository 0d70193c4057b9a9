package app.network.error

/** An item of a page that the API answers with; its type is up to the request. */
typealias ApiItem = Any
