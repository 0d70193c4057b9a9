package app.mycity.items

/** The address as one line for its contact card. */
val address.Address.formattedAddress: String
    get() = label
