package common

import app.ui2.TextHolder

/** A name as the toolbar shows it as its title. */
fun String.toToolbarTitle(): TextHolder = TextHolder(this)
