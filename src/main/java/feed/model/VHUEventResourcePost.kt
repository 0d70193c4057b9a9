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
    private val cityId: String?,
    private val connectedWithPage: Boolean,
    private val extendable: Boolean,
    override val interested: Boolean,
    private val isAdminOfPage: Boolean,
    override val isDoingInterestApiCall: Boolean,
    private val isSuperAdmin: Boolean,
    private val reactionApiCalls: Map<ReactionType, Boolean>,
    private val post: ContentItem.ResourceItem.Event,
    private val reactions: Set<ReactionType>,
    private val recommended: Boolean,
    private var extended: Boolean,
    private val screen: Screen,
) : ItemRecord, EventItem, Identifiable {
    /**
     * pageName comes from the resource slug, while getSlug() returns cityId.
     */
    override val pageName: String = post.resource.slug
    private val title: String = post.title
    private val name: String = post.name
    override val summary: String = post.title
    /**
     * Falls back to the current time when startedAt is null. copy() reruns this, so each copy gets
     * a fresh timestamp.
     */
    private val createdDate: ZonedDateTime = post.startedAt ?: ZonedDateTime.now()
    private val date: ZonedDateTime? = post.endedAt
    val eventStatus: HasEventStatus = post.resource.status
    /**
     * The sold-out icon appears only when there is sold-out info and no price. When both are
     * present the calendar icon stays, which pairs with the "price starting" footer.
     */
    val iconResId: Int =
        if (eventStatus.soldOutInfo != null && eventStatus.priceInfo == null) R.drawable.ic_sold_out
        else R.drawable.ic_calendar

    override fun getStatus() = post
    override fun getId(): String = name
    override fun getSlug(): String? = cityId
    override fun getDeepLink(): String = getItemId()
    override fun getTitle(): String = title
    override fun isActive(): Boolean = connectedWithPage
    override fun isOpen(): Boolean = recommended
    override fun isSelected(): Boolean = extendable
    override fun isFavorite(): Boolean = isAdminOfPage
    override fun isPinned(): Boolean = isSuperAdmin
    override fun isVerified(): Boolean = extended
    override fun getUpdatedAt(): ZonedDateTime = createdDate
    override fun getCreatedAt(): ZonedDateTime? = date
    override fun getSort(): Screen = screen
    override fun getPayload(): PostInteractionData = toNotificationData()
    override fun getItems(screen: Screen): List<ItemType> = buildEvents(screen)
    override fun getReactions(): Set<ReactionType> = reactions
    override fun getReactionApiCalls(): Map<ReactionType, Boolean> = reactionApiCalls
    override fun hasReaction(reaction: ReactionType) = isReactionSet(reaction)

    fun toScreenModel() = toScreenEvent()

    fun buildPriceText(context: Context): CharSequence {
        var text: CharSequence = EventFormatter.formatPrice(eventStatus, context)
        // A cancelled event shows its price struck through.
        if (eventStatus.cancelledAt != null) {
            text = SpannableStringBuilder().also {
                val span = StrikethroughSpan()
                // The builder is new, so start is 0 and the span covers the whole price. A
                // 5-character price gets a span from 0 to 5.
                val start = it.length
                it.append(text)
                // With inclusive-exclusive, text inserted at the start is struck through but text
                // appended at the end is not.
                it.setSpan(span, start, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return text
    }

    /**
     * Both price and sold-out info give the "price starting" text. Sold-out info alone gives "sold
     * out". Otherwise the price label is used, or null when there is no price info.
     */
    fun getFooterText(context: Context): String? =
        when {
            eventStatus.priceInfo != null && eventStatus.soldOutInfo != null
            -> context.getString(R.string.text_price_starting)
            eventStatus.soldOutInfo != null -> context.getString(R.string.text_sold_out)
            else -> eventStatus.priceInfo?.label
        }

    override fun resetReactions(
        reactionApiCalls: Map<ReactionType, Boolean>,
        reactions: Set<ReactionType>,
    ): EventResourcePost =
        copy(reactionApiCalls = reactionApiCalls, reactions = reactions)

    /**
     * Only the two interest fields change, and the body properties are rederived from post.
     */
    override fun withInterestState(interested: Boolean, isDoingInterestApiCall: Boolean): EventResourcePost =
        copy(interested = interested, isDoingInterestApiCall = isDoingInterestApiCall)

    override fun withStatus(p: ContentItem): Builder = updateContent(p)

    override fun withActive(value: Boolean): Builder = setLoadingState(value)

    override fun withTags(tags: Set<String>): Builder = updateInterested(tags)

    override fun withStartTime(reaction: ReactionType): Builder = addReaction(reaction)

    override fun withEndTime(reaction: ReactionType): Builder = removeReaction(reaction)

    override fun withTime(reaction: ReactionType, value: Boolean): Builder = putReaction(reaction, value)
}
