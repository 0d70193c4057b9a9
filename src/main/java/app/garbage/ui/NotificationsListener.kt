/*
 * Lets code refer to AdvancedItemListener by the name NotificationsListener.
 */
package app.garbage.ui

typealias NotificationsListener = AdvancedItemListener
