package garbage

import app.area.AreaNotificationSettings

/** Connects the user with a garbage area, with the notification settings to start with. */
data class ConnectWithArea(val connection: AreaNotificationSettings)

/** Ends the user's connection with a garbage area. */
data class DeleteAreaConnectionRequest(val connectionId: String)

/** The waste management system of a city, as the server sends it. */
data class SystemDataQuery(val cityId: String)

/** The waste management system of a city. */
data class WasteManagementSystemQuery(val cityId: String)
