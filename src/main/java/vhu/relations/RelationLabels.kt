package vhu.relations

import app.category.PageCategory

/** An item of a relation as the label its row lists: a page category in its translation, anything else as its text. */
fun Any?.toLabel(): String = if (this is PageCategory) localize() else toString()
