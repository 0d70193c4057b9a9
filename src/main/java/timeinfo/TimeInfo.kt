package timeinfo

import app.area.WasteManagementNotificationDateTime

/** The notification time that the days-before picker starts from. */
typealias TimeInfo = WasteManagementNotificationDateTime
