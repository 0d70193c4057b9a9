package app.loyalty

/** Another card that a bonus card points to. */
interface CardReference {
    val id: String
}
