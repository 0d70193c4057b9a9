package app.base

import app.pagepost.ui.ResultHolder

/** Lets go of the listener the holder keeps. */
fun <T> ResultHolder<T?>.clearResult() = setResult(null)
