package cityselection

import app.image.ImageV2

/** The cities the user follows, one of which the home feed shows. */
object CitySelection {
    /** One city to choose: its id, name and picture. */
    data class Option(val id: String, val name: String, val image: ImageV2? = null)
}
