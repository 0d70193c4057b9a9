/*
 * Wraps one EventResourcePost as a row of a FlexibleAdapter list and binds it to an event card.
 * createViewHolder builds an EventViewHolder, and bindViewHolder hands the item's post and the
 * adapter's payloads to its updateBindings. That method does a full bind when there are no
 * payloads, or a partial update per payload when there are. The holder's bindings are lateinit, so
 * bindViews has to assign them before any bind, theme or listener method touches them. Two rows
 * count as the same item when their status titles match, and shouldNotifyChange decides whether a
 * matching row is rebound.
 */
package app.feed2

import app.theme.ThemeColors
import com.evtevan.v2.features.events.ui.views.setEvent
import com.evtevan.v2.features.events.ui.views.setImageClickListener
import app.extensions.setVisibleIf
import app.extensions.toInt
import app.image.ImageV2
import app.listing.UpdateType
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.EventItemBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.RoundedLinearBinding2
import app.ui.images.ImageClickListener
import app.ui.images.loadResource
import app.ui.shape.ColoredOvalShape
import android.graphics.drawable.ShapeDrawable
import android.view.View
import com.evtevan.v2.R
import com.evtevan.v2.core.ui.views.ColorStyle
import com.evtevan.v2.core.ui.views.TextView
import com.evtevan.v2.core.ui.views.acronym.AcronymView
import com.evtevan.v2.core.ui.views.image.IconView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.IFlexible
import feed.model.EventResourcePost
import graphics.utils.toColorStateList
import interest.ClickSource
import interest.Interestable
import interest.ItemClickListener
import models.ItemModel
import actions.ItemWithLinkHost
import reactions.BindableItem
import reactions.ContextItem

/**
 * The wrapped post is fixed at construction, and every accessor below returns that same instance.
 */
class EventItem(val vhu: EventResourcePost) :
    BaseOffersItem<EventItem.EventViewHolder, EventResourcePost>(), Interestable<EventResourcePost>,
    BindableItem<EventResourcePost> {
    override fun getItemState() = vhu

    override val dataObject: ItemModel
        get() = vhu

    override val interestableVhu: EventResourcePost = vhu
    override val reactableVhu: EventResourcePost = vhu
    /**
     * This returns a new item for the given post instead of changing this one, so the list gets a
     * separate row object for the updated post.
     */
    override fun withInterestableVhu(interestableVhu: EventResourcePost): Interestable<EventResourcePost> {
        return EventItem(interestableVhu)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: EventViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        holder.updateBindings(vhu, payloads)
    }

    override fun withReactableVhu(reactableVhu: EventResourcePost): BindableItem<EventResourcePost> {
        return EventItem(reactableVhu)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): EventViewHolder {
        return EventViewHolder(view, adapter)
    }

    /**
     * Holds the view bindings of one card and the post last bound to it, and is reused across
     * rows.
     */
    class EventViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) :
        PostViewHolder(view, adapter, null) {

        /**
         * This stays null until setupListeners finds a ClickSource adapter; the content tap then
         * does nothing because of the safe call.
         */
        private var clickListener: ItemClickListener? = null
        private lateinit var binding: RoundedLinearBinding2
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var footerBinding: ActionButtonsBinding
        private lateinit var eventBinding: EventItemBinding

        /**
         * updateBindings replaces this on every bind, and the click lambdas read it when tapped,
         * so they act on the post currently shown.
         */
        override lateinit var vhu: EventResourcePost

        override fun applyTheme() {
            binding.root.setBackgroundColor(CardColors.background())
            headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(CardColors.dot()))
        }

        /**
         * When interested, the second icon is filled and both it and the third text use the
         * primary colour. Otherwise the outline icon and the secondary colour are used.
         */
        private fun updateEventIcon() {
            if (vhu.isInterested) {
                eventBinding.iconSecond.apply {
                    setImageResource(R.drawable.ic_mini_celebrate_filled)
                    toColorStateList(ThemeColors.primary()).also { setImageTintList(it) }
                }
                eventBinding.thirdText.setTextColor(ThemeColors.primary())
            } else {
                eventBinding.iconSecond.apply {
                    setImageResource(R.drawable.ic_mini_celebrate)
                    toColorStateList(ThemeColors.secondary()).also { setImageTintList(it) }
                }
                eventBinding.thirdText.setTextColor(ThemeColors.secondary())
            }
        }

        /**
         * On dark content icons get TEXT_VERY_LIGHT, and on light content TEXT_LIGHT, which is the
         * same pair applyLightTextColors uses.
         */
        private fun applyIconColors(vararg icons: IconView) {
            icons.forEach {
                if (vhu.status.resource.content.isDark)
                    it.colorStyle = ColorStyle.TEXT_VERY_LIGHT
                else
                    it.colorStyle = ColorStyle.TEXT_LIGHT
            }
        }

        /**
         * Each style sits one step lighter on dark content: TEXT_LIGHT there, TEXT_INTENSE on
         * light content.
         */
        private fun applyIntenseTextColors(vararg tvs: TextView) {
            tvs.forEach {
                if (vhu.status.resource.content.isDark)
                    it.colorStyle = ColorStyle.TEXT_LIGHT
                else
                    it.colorStyle = ColorStyle.TEXT_INTENSE
            }
        }

        private fun applyLightTextColors(vararg tvs: TextView) {
            tvs.forEach {
                if (vhu.status.resource.content.isDark)
                    it.colorStyle = ColorStyle.TEXT_VERY_LIGHT
                else
                    it.colorStyle = ColorStyle.TEXT_LIGHT
            }
        }

        /**
         * All four bindings attach to parts of one root. The header is found by id inside
         * bottomContainer, the photo content binds the whole bottomContainer, and the footer binds
         * the content view.
         */
        override fun bindViews(view: View) {
            binding = RoundedLinearBinding2.bind(view)
            headerBinding = ProfileHeaderBinding2.bind(binding.bottomContainer.findViewById(R.id.profile_header))
            contentBinding = PhotoCollectionItemBinding.bind(binding.bottomContainer)
            footerBinding = ActionButtonsBinding.bind(binding.content)
            eventBinding = EventItemBinding.bind(binding.roundedContainer)
            contentBinding.postTextView.movementMethod = null
        }

        /**
         * An empty payload list means a full rebind, and any payloads mean only the matching parts
         * are refreshed.
         */
        fun updateBindings(updateObject: EventResourcePost, payloads: MutableList<Any>) {
            // This is assigned first because bindCommon, the colour helpers and updateEventIcon
            // all read vhu.
            vhu = updateObject
            if (payloads.isEmpty()) {
                // the eighth parameter is left at its default value
                bindCommon(
                    contentBinding,
                    vhu.isSelected,
                    vhu.isVerified,
                    footerBinding,
                    headerBinding,
                    vhu.isFavorite,
                    vhu.isOpen,
                    status = vhu.status,
                    screenModel = vhu.toScreenModel(),
                    content = vhu.status
                )

                val context = binding.root.context
                eventBinding.header.setEvent(vhu.priceDetails)
                eventBinding.fifthText.text = vhu.status.resource.content.page?.name
                eventBinding.acronym.setup(vhu.status.resource.content.page)
                eventBinding.secondText.text = vhu.buildPriceText(context)
                // The footer text is computed twice. The location row is shown only when it is
                // non-null, and setTextOrHide gets the same value.
                eventBinding.llEventLocation.setVisibleIf(vhu.getFooterText(context) != null)
                eventBinding.fourthText.setTextOrHide(vhu.getFooterText(context))
                eventBinding.iconThird.loadResource(vhu.iconResId)
                // The colour helpers run after the texts are set and depend on whether the page
                // content is dark.
                applyIntenseTextColors(eventBinding.fifthText)
                applyLightTextColors(eventBinding.secondText, eventBinding.fourthText)
                applyIconColors(eventBinding.iconFirst, eventBinding.iconThird)
                updateReactions(footerBinding, vhu.reactions)
                updateEventIcon()
            } else {
                // Every payload goes through updateWithPayload. Only UPDATE_INTEREST and
                // Payload.CHANGE also refresh the interest icon, and any other payload leaves it
                // as it was.
                payloads.forEach {
                    updateWithPayload(
                        headerBinding,
                        contentBinding,
                        vhu.status,
                        vhu.status,
                        footerBinding,
                        it,
                        vhu.toScreenModel()
                    )
                    when (it) {
                        UpdateType.UPDATE_INTEREST, Payload.CHANGE -> updateEventIcon()
                    }
                }
            }
        }

        /**
         * Each listener comes from the adapter only if it implements the matching interface, and
         * stays null otherwise. The taps below then do nothing.
         */
        override fun setupListeners() {
            val adapter = mAdapter
            actionListener = (adapter as? ItemWithLinkHost)?.let { it.itemCallbacks }
            clickListener = (adapter as? ClickSource)?.clickListener
            reactionListener = (adapter as? ContextItem)?.let { it.reactionListener }
            bindHeader(headerBinding)
            bindContent(contentBinding)
            bindFooter(footerBinding)


            // A tap on a header image triggers the same item action as a tap on the rounded
            // container.
            eventBinding.header.setImageClickListener(object : ImageClickListener {
                override fun onImageClick(clickedImage: ImageV2, allImages: List<ImageV2>) {
                    actionListener?.onItemAction(
                        vhu.name,
                        vhu.status.resource,
                        vhu.payload
                    )
                }

            })
            eventBinding.layout.setOnClickListener {
                // Taps on the event layout are ignored while an interest API call is running, so a
                // second interest request cannot start meanwhile.
                if (!vhu.isDoingInterestApiCall)
                    clickListener?.onContentClicked(vhu.pageName, vhu.isInterested.toInt())
            }
            binding.roundedContainer.setOnClickListener {
                actionListener?.onItemAction(
                    vhu.name,
                    vhu.status.resource,
                    vhu.payload
                )
            }
        }
    }


    override fun getLayoutRes(): Int {
        return R.layout.layout_feed_post_cards_rounded_rectangle_event
    }


    /**
     * Equality looks only at status.title, so two posts with the same title are equal even if
     * every other field differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        other as? EventItem ?: return false
        if (vhu.status.title != other.vhu.status.title) {
            return false
        }
        return true
    }

    /**
     * Hashing the same title keeps equal items in the same hash bucket.
     */
    override fun hashCode(): Int {
        return vhu.status.title.hashCode()
    }

    /**
     * A non-EventItem falls back to the base check. Otherwise seven fields are compared in turn,
     * and the first difference returns true. For example, a post where only isInterested flipped
     * from false to true is rebound.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        newItem as? EventItem ?: return super.shouldNotifyChange(newItem)
        if (vhu.isVerified != newItem.vhu.isVerified) {
            return true
        }
        if (vhu.isActive != newItem.vhu.isActive) {
            return true
        }
        if (vhu.isInterested != newItem.vhu.isInterested) {
            return true
        }
        if (vhu.isDoingInterestApiCall != newItem.vhu.isDoingInterestApiCall) {
            return true
        }
        if (vhu.reactionApiCalls != newItem.vhu.reactionApiCalls) {
            return true
        }
        if (vhu.reactions != newItem.vhu.reactions) {
            return true
        }
        if (vhu.status != newItem.vhu.status) {
            return true
        }
        return false
    }
}
