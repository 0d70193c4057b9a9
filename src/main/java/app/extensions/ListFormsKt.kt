package app.extensions

/** listOfNullable in the extension form the callers use: uri.listOfNullable(). */
fun <T> T?.listOfNullable(): List<T> = listOfNullable(this)
