package timeinfo

import app.area.DorvaRaNotificationDateTime

/** The notification time that the days-before picker starts from. */
typealias TimeInfo = DorvaRaNotificationDateTime
