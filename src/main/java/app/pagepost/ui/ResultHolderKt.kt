package app.pagepost.ui

/** Drops the holder's result, as ResultClearer does. */
fun ResultHolder<*>.clearResult() = ResultClearer.clearResult(this)
