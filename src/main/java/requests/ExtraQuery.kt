package requests

import app.pagination.EventsQuery

/** Extra query parameters that a request merges after its own keys. */
typealias ExtraQuery = EventsQuery
