/*
 * Turns one Notification into what a card row shows: a layout placement, an icon with its tint and
 * container styling, a relative timestamp and a message with selected parts in bold. Callers pass
 * an IconView to applyContainerStyle, which sets padding and background for the notification kind
 * and then calls applyIcon, so one call styles the whole icon. buildMessage formats a localized
 * string for each notification kind. It then finds each inserted piece inside the finished text
 * with findRange and bolds every piece that was found. PublishedPost wording goes to
 * buildTypedText or buildDefaultText, depending on whether a resource name and type are present.
 */
package notifications

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import app.cardstyle.CardStyleParameter
import app.config.RelativeTimes
import app.config.TimeZones
import app.content.ResourceType
import app.extensions.findRange
import app.extensions.isToday
import app.extensions.isTomorrow
import app.extensions.isWithinNextWeek
import app.extensions.setSpanIfValid
import app.extensions.setSpanSafely
import app.extensions.withTime
import app.messages.Notification
import app.theme.ThemeColors
import app.ui.images.loadResource
import app.ui.images.loadUrl
import app.ui.list.CardLayout
import com.evtevan.v2.core.ui.views.image.IconView
import graphics.utils.dpToPx
import graphics.utils.dpToPxAsFloat
import graphics.utils.toColorStateList
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Being a data class, two instances with the same position and notification compare equal.
 */
data class VHUNotification(
    val position: CardLayout.CardPosition,
    val notification: Notification,
) : VHUApp<Notification> {
    /**
     * Computed once when the object is built, from position, and every later read returns that
     * same CardLayout.
     */
    override val placement: CardLayout = CardStyleParameter.create(position)

    /**
     * Sets only the image and tint and leaves padding and background as they are. For that reason
     * applyContainerStyle calls it as the last step of every branch.
     */
    fun applyIcon(view: IconView, theme: ThemeColors) {
        when (notification) {
            is Notification.CanceledEvent -> {
                view.loadResource(R.drawable.ic_exclamation_circle)
                view.imageTintList = theme.primaryColor.toColorStateList()
            }
            is Notification.GarbageReminder -> {
                // The tint comes from the notification's own color rather than the theme, and it
                // is set before the URL load starts.
                view.imageTintList = notification.color.toColorStateList()
                view.loadUrl(notification.icon)
            }
            is Notification.Generic -> {
                // Generic is the only kind tinted with the theme's secondary color; the other
                // bundled icons use the primary color.
                view.loadResource(R.drawable.il_bell_raised)
                view.imageTintList = theme.secondaryColor.toColorStateList()
            }
            is Notification.MemberInvitation -> {
                view.loadResource(R.drawable.ic_mail_bell)
                view.imageTintList = theme.primaryColor.toColorStateList()
            }
            is Notification.NonProfitApplication -> {
                view.loadResource(R.drawable.ic_progress_cell)
                view.imageTintList = theme.primaryColor.toColorStateList()
            }
            is Notification.PublishedPost -> {
                view.loadResource(R.drawable.pr_magazine)
                view.imageTintList = theme.primaryColor.toColorStateList()
            }
            is Notification.RelationRequest -> {
                view.loadResource(R.drawable.ic_heart)
                view.imageTintList = theme.primaryColor.toColorStateList()
            }
        }
    }

    /**
     * True exactly when readAt is non-null. It is read once at construction, like every property
     * initialized from notification.
     */
    val isActionable: Boolean = notification.readAt != null

    /**
     * Every branch sets both padding and background explicitly. A view styled earlier for another
     * notification kind therefore keeps none of its old padding or background.
     */
    fun applyContainerStyle(
        view: IconView,
        theme: ThemeColors,
    ) {
        when (notification) {
            is Notification.CanceledEvent -> {
                view.setPadding(0, 0, 0, 0)
                view.background = null
                applyIcon(view, theme)
            }
            is Notification.GarbageReminder -> {
                // GarbageReminder and Generic are the only kinds with a 6 dp inset and a rounded
                // background; every other kind gets zero padding and no background.
                view.setPadding(6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx())
                // Both gradient stops use backgroundColor, so the drawable fills with one solid
                // color.
                view.background =
                    GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(notification.backgroundColor, notification.backgroundColor),
                    ).apply {
                        // GradientDrawable takes eight values, an x and a y radius for each of the
                        // four corners; all are 8 dp here.
                        cornerRadii = FloatArray(8) { 8.dpToPxAsFloat() }
                    }
                applyIcon(view, theme)
            }
            is Notification.Generic -> {
                view.setPadding(6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx())
                // Theme-built background with the same 8 dp corners as the GarbageReminder branch.
                view.background =
                    theme.createGradientDrawable(
                        radii = FloatArray(8) { 8.dpToPxAsFloat() },
                    )
                applyIcon(view, theme)
            }
            is Notification.MemberInvitation -> {
                view.setPadding(0, 0, 0, 0)
                view.background = null
                applyIcon(view, theme)
            }

            is Notification.NonProfitApplication -> {
                view.setPadding(0, 0, 0, 0)
                view.background = null
                applyIcon(view, theme)
            }

            is Notification.PublishedPost -> {
                view.setPadding(0, 0, 0, 0)
                view.background = null
                applyIcon(view, theme)
            }

            is Notification.RelationRequest -> {
                view.setPadding(0, 0, 0, 0)
                view.background = null
                applyIcon(view, theme)
            }
        }
    }

    // Bolds the range when it was found in the text
    private fun applyBoldSpan(
        spannable: Spannable,
        range: Pair<Int, Int>,
    ) {
        // A -1 in either slot is the not-found marker, which the else branch of buildTypedText
        // also produces. The pair serves as start and end with SPAN_EXCLUSIVE_EXCLUSIVE, so text
        // later inserted at either edge is not bolded.
        if (range.first != -1 && range.second != -1) {
            spannable.setSpanSafely(StyleSpan(Typeface.BOLD), range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    /**
     * Fallback wording for PublishedPost. It is used when the resource name or type is missing, or
     * when the type has no specific label.
     */
    private fun buildDefaultText(
        context: Context,
        notification: Notification.PublishedPost,
    ): CharSequence {
        val publisherName = notification.publisherName
        val newArticle = context.getString(R.string.vhu_notification_label_new_article)
        val publishedArticle =
            context.getString(
                R.string.vhu_notification_published_article_label,
                publisherName,
                newArticle,
            )
        // A null content still leaves a trailing space: if publishedArticle is "A" and content is
        // null, text becomes "A ".
        val text = "$publishedArticle ${notification.content ?: ""}"
        // Ranges are looked up after concatenation, so their offsets match the SpannableString
        // built from text.
        val publisherRange = text.findRange(publisherName)
        val articleRange = text.findRange(newArticle)
        return SpannableString.valueOf(text).apply {
            applyBoldSpan(this, publisherRange)
            applyBoldSpan(this, articleRange)
        }
    }

    /**
     * Builds the type-specific wording. Any path without a name, a type or a usable label returns
     * buildDefaultText instead.
     */
    private fun buildTypedText(
        context: Context,
        notification: Notification.PublishedPost,
    ): CharSequence {
        val publisherName = notification.publisherName
        // The elvis returns yield non-null locals. When this is reached through buildMessage, both
        // values have already passed its null check.
        val name = notification.resourceName ?: return buildDefaultText(context, notification)
        val resourceType = notification.resourceType ?: return buildDefaultText(context, notification)

        // A when expression with no else, so each new ResourceType value needs a branch here to
        // compile. Four types return early to the default text.
        val typeStrRes =
            when (resourceType) {
                ResourceType.ALBUM -> R.string.block_available_edit_resource_type_album
                ResourceType.ARTICLE -> R.string.block_available_edit_resource_type_article
                ResourceType.CITY -> R.string.block_available_edit_resource_type_city
                // CONTACT, CONTACT_FOLDER, FILE and FILE_FOLDER use publisher action strings; the
                // remaining labelled types use block resource type strings.
                ResourceType.CONTACT -> R.string.publisher_action_contact_create
                ResourceType.CONTACT_FOLDER -> R.string.publisher_action_contact_folder_create
                ResourceType.EVENT -> R.string.block_available_edit_resource_type_event
                ResourceType.FILE -> R.string.publisher_action_file_upload
                ResourceType.FILE_FOLDER -> R.string.publisher_action_file_folder_create
                ResourceType.OFFICIAL_NOTICE -> R.string.block_available_edit_resource_type_official_notice
                ResourceType.PAGE -> R.string.block_available_edit_resource_type_page
                ResourceType.DELETED -> return buildDefaultText(context, notification)
                ResourceType.POST -> return buildDefaultText(context, notification)
                ResourceType.PHOTO -> return buildDefaultText(context, notification)
                ResourceType.UNPUBLISHED -> return buildDefaultText(context, notification)
            }
        val typeString = context.getString(typeStrRes)
        val fullText =
            context.getString(
                R.string.vhu_notification_published_resource_label,
                publisherName,
                typeString,
                name,
            )
        // Both names are searched in the fully formatted text, so the offsets match the span
        // target.
        val publisherRange = fullText.findRange(publisherName)
        val resourceRange = fullText.findRange(name)

        // The bolded type text is a separate string from typeString, so it is bolded only when it
        // occurs verbatim inside fullText. OFFICIAL_NOTICE reaches else and gets no type bolding,
        // even though it has a label above.
        val resourceTypeRange: Pair<Int, Int> =
            when (resourceType) {
                ResourceType.ALBUM -> {
                    fullText.findRange(context.getString(R.string.vhu_notification_resource_type_album))
                }

                ResourceType.ARTICLE -> {
                    fullText.findRange(context.getString(R.string.vhu_notification_resource_type_article))
                }

                ResourceType.CITY -> {
                    fullText.findRange(context.getString(R.string.vhu_notification_resource_type_city))
                }

                ResourceType.CONTACT -> {
                    fullText.findRange(context.getString(R.string.vhu_notification_resource_type_contact))
                }

                ResourceType.CONTACT_FOLDER -> {
                    context.getString(R.string.vhu_notification_resource_type_contact_folder).let {
                        fullText.findRange(it)
                    }
                }

                ResourceType.EVENT -> {
                    fullText.findRange(context.getString(R.string.vhu_notification_resource_type_event))
                }

                ResourceType.FILE -> {
                    fullText.findRange(context.getString(R.string.vhu_notification_resource_type_file))
                }

                ResourceType.FILE_FOLDER -> {
                    context.getString(R.string.vhu_notification_resource_type_file_folder).let {
                        fullText.findRange(it)
                    }
                }

                ResourceType.PAGE -> {
                    fullText.findRange(context.getString(R.string.vhu_notification_resource_type_page))
                }

                else -> -1 to -1
            }
        // Three bold spans go on one copy, and where ranges overlap both spans still apply.
        return SpannableString.valueOf(fullText).apply {
            applyBoldSpan(spannable = this, range = publisherRange)
            applyBoldSpan(this, range = resourceRange)
            applyBoldSpan(this, resourceTypeRange)
        }
    }
    /**
     * Plain relative wording of receivedAt from RelativeTimes, with no spans.
     */
    fun getDescription(context: Context): String =
        RelativeTimes.formatRelativeLocal(notification.receivedAt, context)

    /**
     * A when expression with no else, so each Notification kind needs a branch here. Every branch
     * returns a SpannableString, bolded through applyBoldSpan or setSpanIfValid.
     */
    fun buildMessage(
        context: Context
    ): CharSequence = when (notification) {
        is Notification.CanceledEvent -> {
            val name = notification.name
            val eventString = context.getString(R.string.vhu_notification_entity_event)
            val cancelledLabel = context.getString(R.string.vhu_notification_event_cancelled_label, name, eventString)
            // Same as cancelledLabel.findRange(name), written with a bound reference.
            val nameRange = name.let(cancelledLabel::findRange)
            val eventRange = eventString.let(cancelledLabel::findRange)
            val span =
                SpannableString.valueOf(cancelledLabel).apply {
                    applyBoldSpan(this, nameRange)
                    applyBoldSpan(this, eventRange)
                }
            span
        }
        is Notification.GarbageReminder -> {
            val collectionDate: LocalDateTime = notification.collectionDate
            val address = notification.address
            val now = LocalDateTime.now()
            // The checks below run top to bottom, and the first one that holds picks the label, so
            // their order decides overlapping cases.
            val startOfToday = now.withTime(LocalTime.MIN) // Start of current day
            val dateText =
                when {
                    // Example: a collection at 23:00 yesterday is before startOfToday and gets the
                    // month-day format. One at 00:00 today is not before it and moves on to
                    // isToday.
                    collectionDate.isBefore(startOfToday) -> {
                        // Dates in the past show the plain date
                        TimeZones.DateFormats.monthDay.format(collectionDate)
                    }

                    collectionDate.isToday -> {
                        context.getString(R.string.garages_reminder_item_today)
                    }

                    collectionDate.isTomorrow -> {
                        context.getString(R.string.garages_reminder_item_tomorrow)
                    }

                    // Reached only after the today and tomorrow checks fail. It shows the full
                    // weekday name for later dates that isWithinNextWeek accepts.
                    collectionDate.isWithinNextWeek -> {
                        TimeZones.DateFormats.weekdayFull.format(collectionDate)
                    }

                    else -> {
                        // Any date further out falls back to the same month-day format used for
                        // past dates.
                        TimeZones.DateFormats.monthDay.format(collectionDate)
                    }
                }
            val displayName =
                notification.displayName
            val collectionLabel =
                context.getString(R.string.vhu_notification_label_collection)
            // Placeholders are filled in order: collection label, date text, address, display
            // name. Only the address is left unbolded.
            val reminderLabel =
                context.getString(
                    R.string.vhu_notification_reminder_label,
                    collectionLabel,
                    dateText,
                    address,
                    displayName
                )
            // These ranges go straight to setSpanIfValid rather than through applyBoldSpan.
            val collectionLabelRange = reminderLabel.findRange(collectionLabel)
            val dateTextRange = reminderLabel.findRange(dateText)
            val displayNameRange = reminderLabel.findRange(displayName)
            SpannableString.valueOf(reminderLabel).apply {
                setSpanIfValid(StyleSpan(Typeface.BOLD), collectionLabelRange, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpanIfValid(StyleSpan(Typeface.BOLD), dateTextRange, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpanIfValid(StyleSpan(Typeface.BOLD), displayNameRange, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        is Notification.Generic -> {
            val body = notification.body
            val title = notification.title
            // Title and body go on separate lines, and only the title is bolded.
            val message = "$title\n$body"
            val titleRange = message.findRange(title)
            SpannableString.valueOf(message).apply {
                setSpanIfValid(StyleSpan(Typeface.BOLD), titleRange, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        is Notification.MemberInvitation -> {
            val resourceName = notification.resourceName
            val inviterName = notification.inviterName
            val providedBy = context.getString(R.string.vhu_notification_label_provided_by)
            val text =
                context.getString(
                    R.string.vhu_notification_text,
                    providedBy,
                    inviterName,
                    resourceName,
                )
            val resourceNameRange = text.findRange(resourceName)
            val inviterNameRange = text.findRange(inviterName)
            // The fixed providedBy label is bolded along with the inviter and resource names.
            val providedByRange = text.findRange(providedBy)
            SpannableString.valueOf(text).apply {
                applyBoldSpan(this, providedByRange)
                applyBoldSpan(this, inviterNameRange)
                applyBoldSpan(this, resourceNameRange)
            }
        }

        is Notification.NonProfitApplication -> {
            val pageName = notification.pageName
            val status = notification.status
            // A when expression over ApplicationStatus with no else, so a new status needs a label
            // here.
            val statusLabel =
                when (status) {
                    Notification.NonProfitApplication.ApplicationStatus.ACCEPTED ->
                        context.getString(R.string.vhu_notification_resource_type_status_accepted)

                    Notification.NonProfitApplication.ApplicationStatus.DECLINED ->
                        context.getString(R.string.vhu_notification_resource_type_status_declined)
                }
            val text = context.getString(R.string.vhu_notification_status_label, pageName, statusLabel)
            val pageNameRange = text.findRange(pageName)
            val statusRange = text.findRange(statusLabel)
            SpannableString.valueOf(text).apply {
                applyBoldSpan(this, pageNameRange)
                applyBoldSpan(this, statusRange)
            }
        }
        is Notification.PublishedPost -> {
            // Typed wording needs both fields to be non-null. Even then, buildTypedText falls back
            // to the default text for types it has no label for.
            if (notification.resourceName != null &&
                notification.resourceType != null
            ) {
                buildTypedText(
                    context = context,
                    notification = notification,
                )
            } else {
                buildDefaultText(
                    context = context,
                    notification = notification,
                )
            }
        }

        is Notification.RelationRequest -> {
            val initiatorName = notification.initiatorName
            val receiverName = notification.receiverName
            val candidate = context.getString(R.string.vhu_notification_label_connection_request_candidate)
            val text =
                context.getString(
                    R.string.vhu_notification_relation_request_text,
                    initiatorName,
                    candidate,
                    receiverName,
                )
            // Find ranges for formatting
            val initiatorNameRange = text.findRange(initiatorName)
            val receiverNameRange = text.findRange(receiverName)
            // The fixed candidate label is bolded along with both names.
            val candidateRange = text.findRange(candidate)
            SpannableString.valueOf(text).apply {
                applyBoldSpan(this, initiatorNameRange)
                applyBoldSpan(this, receiverNameRange)
                applyBoldSpan(this, candidateRange)
            }
        }
    }
}
