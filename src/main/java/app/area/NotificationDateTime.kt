/*
 * Shorter name for a notification's days-before and time-of-day pair.
 */
package app.area

typealias NotificationDateTime = WasteManagementNotificationDateTime
