package app.feed

/** An item of a search list (a result, a suggestion or a recent search); the lists hold several kinds. */
typealias SearchData = Any
