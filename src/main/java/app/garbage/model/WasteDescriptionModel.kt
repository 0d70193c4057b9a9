package app.garbage.model

import app.markdown.Node

/** The description of the city's waste system, as its info row shows it. */
data class WasteDescriptionModel(val description: Node?) {

    val text: String?
        get() = description?.text
}
