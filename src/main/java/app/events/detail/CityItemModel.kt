package app.events.detail

import app.files.File2

/** The files of an event, shown together in one card. */
data class CityItemModel(val files: List<File2>)
