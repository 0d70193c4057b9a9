/*
 * Sentry event hook that runs before an event is sent. It hashes 24-character ids after "user/" or
 * "users/" in the messages of breadcrumbs whose type is "info" or whose category is "Timber".
 * Breadcrumbs without a message, and events without breadcrumbs, are left unchanged.
 */
package app.sentry

import io.sentry.Hint
import io.sentry.SentryEvent
import io.sentry.SentryOptions

class EventUrlScrubber: SentryOptions.BeforeSendCallback {
    override fun execute(event: SentryEvent, hint: Hint): SentryEvent {
        event.breadcrumbs?.filter { it.type == "info" || it.category == "Timber" }?.forEach {
            var message = it.message ?: return@forEach
            val matchResults = "(?<=user(s?)/)[a-z0-9]{24}".toRegex()
                .findAll(input = message)
                .toList().reversed()
            for (result in matchResults) {
                message = message.replaceRange(result.range, result.value.hashCode().toString())
            }
            it.message = message
        }

        return event
    }
}
