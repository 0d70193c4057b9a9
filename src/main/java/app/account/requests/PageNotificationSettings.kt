package app.account.requests

import app.imaging.ApiContract
import app.model.permission.NotificationSettings

interface PageNotificationSettings: ApiContract {

    sealed interface PageNotificationAction {

        /**
         * A page notification update request.
         * @param notificationSettings the notification settings.
         * @param pageId the page identifier.
         */
        data class PageNotificationRequest(
            val notificationSettings: NotificationSettings,
            val pageId: String
        ): PageNotificationAction {
            /**
             * Prints the settings, then pageId. Nothing here checks pageId, so any String is
             * accepted, empty included.
             */
            override fun toString() = "Own(notificationSettings=${notificationSettings}, pageId=${pageId})"
        }
    }
}
