package app.pagination

/** The page of a feed request is given by its Pagination. */
typealias PaginationParameter = Pagination
