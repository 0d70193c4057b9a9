package app.media

/** One additional e-mail address of a page: the address, its id and its label. */
data class AddressItem(
    val value: String,
    val uuid: String,
    val name: String,
)
