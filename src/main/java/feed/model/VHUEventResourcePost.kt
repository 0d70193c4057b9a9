/*
 * Represents an event resource post as a feed record that is also an event list item, with display
 * helpers for its icon, price and footer. The event data on the post supplies eventStatus. Its
 * sold-out, price and cancellation fields decide the icon, the price styling and the footer text.
 * Fields are captured from the post at construction, and changes to reactions or interest state
 * return copies. The other with-methods return a helper's Builder.
 */
package feed.model

import com.evtevan.cities.R
import app.insights.StatEvent.Screen
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import app.content.ContentItem
import app.content.PostInteractionData
import app.media.ReactionType
import event.HasEventStatus
import formatting.EventFormatter
import eventlist.EventItem
import java.time.ZonedDateTime
import reactions.Identifiable
import reactions.isReactionSet

data class EventResourcePost(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val extendable: Boolean,
    override val interested: Boolean,
    override val isAdminOfPage: Boolean,
    override val isDoingInterestApiCall: Boolean,
    override val isSuperAdmin: Boolean,
    override val reactionApiCalls: Map<ReactionType, Boolean>,
    override val post: ContentItem.ResourceItem.Event,
    override val reactions: Set<ReactionType>,
    override val recommended: Boolean,
    override var extended: Boolean,
    override val screen: Screen,
) : ItemRecord, EventItem, Identifiable {
    /**
     * pageName and eventId both come from the resource slug, not from the post name that id
     * returns.
     */
    override val pageName: String = post.resource.slug
    override val eventId: String get() = pageName
    private val postTitle: String = post.title
    private val postName: String = post.name
    override val summary: String = post.title
    /**
     * Recomputed on every construction and copy, so a missing startedAt becomes the current time
     * of that construction.
     */
    private val createdDate: ZonedDateTime = post.startedAt ?: ZonedDateTime.now()
    private val date: ZonedDateTime? = post.endedAt
    val eventStatus: HasEventStatus = post.resource.data
    /**
     * The sold-out icon is used only when soldOutInfo is set and priceInfo is null. With both set,
     * or with neither, the calendar icon is shown.
     */
    val iconResId: Int =
        if (eventStatus.soldOutInfo != null && eventStatus.priceInfo == null) R.drawable.ic_sold_out
        else R.drawable.ic_calendar

    override val status get() = post
    override val id: String get() = postName
    override val slug: String? get() = cityId
    fun getDeepLink(): String = getItemId()
    override val title: String get() = postTitle
    override val isActive: Boolean get() = connectedWithPage
    override val isOpen: Boolean get() = recommended
    override val isSelected: Boolean get() = extendable
    override val isFavorite: Boolean get() = isAdminOfPage
    override val isPinned: Boolean get() = isSuperAdmin
    override val isVerified: Boolean get() = extended
    override val updatedAt: ZonedDateTime get() = createdDate
    override val createdAt: ZonedDateTime? get() = date
    override val sort: Screen get() = screen
    override val payload: PostInteractionData get() = toNotificationData()
    override fun getItems(screen: Screen): List<app.insights.StatEvent> = buildEvents(screen)
    fun hasReaction(reaction: ReactionType) = isReactionSet(reaction)

    fun toScreenModel() = toScreenEvent()

    fun buildPriceText(context: Context): CharSequence {
        var text: CharSequence = EventFormatter.formatPrice(eventStatus, context)
        // A cancelled event shows its price struck through.
        if (eventStatus.cancelledAt != null) {
            // The builder starts empty, so start is 0 and the span covers the whole formatted
            // price. With inclusive-exclusive flags, text later inserted at the front would be
            // struck through, but text appended at the end would not.
            text = SpannableStringBuilder().also {
                val span = StrikethroughSpan()
                val start = it.length
                it.append(text)
                it.setSpan(span, start, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return text
    }

    /**
     * With price and sold-out info both set, the footer reads the starting-price string. With only
     * sold-out info it reads sold out. Otherwise it is the price label, or null when there is no
     * priceInfo.
     */
    fun getFooterText(context: Context): String? =
        when {
            eventStatus.priceInfo != null && eventStatus.soldOutInfo != null
            -> context.getString(R.string.text_price_starting)
            eventStatus.soldOutInfo != null -> context.getString(R.string.text_sold_out)
            else -> eventStatus.priceInfo?.label
        }

    override fun withReactions(
        reactionApiCalls: Map<ReactionType, Boolean>,
        reactions: Set<ReactionType>,
    ): EventResourcePost =
        copy(reactionApiCalls = reactionApiCalls, reactions = reactions)

    /**
     * Interest updates replace only these two flags, and the copy rebuilds the derived fields from
     * the same post.
     */
    override fun withInterestState(interested: Boolean, isDoingInterestApiCall: Boolean): EventResourcePost =
        copy(interested = interested, isDoingInterestApiCall = isDoingInterestApiCall)

    override fun withStatus(p: ContentItem): Builder = withContent(p)

    override fun withActive(value: Boolean): Builder = withLoadingState(value)

    override fun withTags(tags: Set<String>): Builder = withInterestedEvents(tags)

    override fun withStartTime(reaction: ReactionType): Builder = setReaction(reaction)

    override fun withEndTime(reaction: ReactionType): Builder = removeReaction(reaction)

    override fun withTime(reaction: ReactionType, value: Boolean): Builder = addReaction(reaction, value)
}
