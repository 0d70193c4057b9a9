package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.NotificationSettings

interface PageNotificationSettings: UseCase<PageNotificationSettings.Params, Either<Failure, NotificationSettings>> {

    sealed interface Params {

        /**
         * A page notification update request.
         * @param notificationSettings the notification settings.
         * @param pageId the page identifier.
         */
        data class PageNotificationRequest(
            val notificationSettings: NotificationSettings,
            val pageId: String
        ): Params {
            /**
             * Prints the settings, then pageId. Nothing here checks pageId, so any String is
             * accepted, empty included.
             */
            override fun toString() = "Own(notificationSettings=${notificationSettings}, pageId=${pageId})"
        }
    }
}
