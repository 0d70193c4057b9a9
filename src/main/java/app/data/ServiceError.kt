package app.data

import app.failure.Failure

/** What a page repository call answers with when it fails: the service's or a mapper's Failure, passed on as is. */
typealias ServiceError = Failure
