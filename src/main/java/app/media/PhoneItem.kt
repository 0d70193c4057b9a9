package app.media

import phone2.PhoneNumber

/** One additional phone number of a page: the number, its id and its label. */
data class PhoneItem(
    val phoneNumber: PhoneNumber,
    val uuid: String,
    val name: String,
)
