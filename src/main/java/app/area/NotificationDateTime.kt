package app.area

typealias NotificationDateTime = DorvaRaNotificationDateTime
