package base

import app.pagepost.ui.ResultClearer
import app.pagepost.ui.ResultHolder

/** Drops the listener that this holder delivers its result to. */
fun ResultHolder<*>.clearResult() = ResultClearer.clearResult(this)
