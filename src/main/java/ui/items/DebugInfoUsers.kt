package ui.items

import app.model.permission.User

/** Whether the user sees the app's debug details, such as the API it talks to: the internal users do. */
val User.isDebugMode: Boolean
    get() = isInternalUser
