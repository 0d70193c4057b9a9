package app.files

/** A linked file under the shorter name the search results use. */
typealias File = File2
