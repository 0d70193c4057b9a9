package app.media

import address.Address

/** One additional address of a page, with its label. */
data class AddressMediaItem(
    val address: Address,
    val name: String,
)
