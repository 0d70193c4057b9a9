/*
 * Shows an event search result as a rounded card list item. The delegate holds one SubtitledItem
 * and passes it to its view holder on every bind. The holder creates its view bindings once in
 * bindViews, where it also hides the footer and the more button. bindItem then fills the post
 * header and text through the shared PostViewHolder helpers and fills the event card from the
 * result's event. Text and icon color styles depend on whether that event is dark. applyTheme
 * paints the background and the accent dot. Equality and hashing use only the result title.
 */
package search.results.items

import app.extensions.setGone
import app.extensions.setVisibleIf
import app.insights.StatEvent
import app.feed2.PostViewHolder
import app.ui.binding.EventItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.RoundedLinearBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.images.loadResource
import app.ui.shape.ColoredOvalShape
import android.graphics.drawable.ShapeDrawable
import android.view.View
import com.evtevan.v2.core.ui.views.ColorStyle
import com.evtevan.v2.core.ui.views.TextView
import com.evtevan.v2.core.ui.views.image.IconView
import search2.SubtitledItem
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem

class EventDelegate(
    private val vhu: SubtitledItem
) : AbstractItem<EventDelegate.EventViewHolder>() {

    class EventViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : ThemedItemViewHolder<SubtitledItem>(view, adapter) {

        /**
         * These four bindings are lateinit and are assigned only in bindViews. applyTheme and
         * bindItem read them, so calling either one before bindViews throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var binding: RoundedLinearBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var eventBinding: EventItemBinding

        /**
         * Reads the event of the current item, so this may run only after bindItem has assigned
         * item. A dark event gets TEXT_LIGHT; any other event gets TEXT_INTENSE.
         */
        private fun setTextStyles(vararg views: TextView) = views.forEach {
            it.colorStyle = if (item.result.result.resource.event.isDark()) {
                ColorStyle.TEXT_LIGHT
            } else {
                ColorStyle.TEXT_INTENSE
            }
        }

        /**
         * Lighter than setTextStyles in both cases: a dark event gives TEXT_VERY_LIGHT and a light
         * event gives TEXT_LIGHT.
         */
        private fun setSecondaryTextStyles(vararg views: TextView) = views.forEach {
            it.colorStyle = if (item.result.result.resource.event.isDark()) {
                ColorStyle.TEXT_VERY_LIGHT
            } else {
                ColorStyle.TEXT_LIGHT
            }
        }

        /**
         * Same mapping as setSecondaryTextStyles, applied to IconView instead of TextView.
         */
        private fun setIconStyles(vararg views: IconView) = views.forEach {
            it.colorStyle = if (item.result.result.resource.event.isDark()) {
                ColorStyle.TEXT_VERY_LIGHT
            } else {
                ColorStyle.TEXT_LIGHT
            }
        }

        override fun applyTheme() {
            binding.root.setBackgroundColor(Palette.background)
            headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(Palette.accent))
        }

        override fun bindViews(view: View) {
            binding = RoundedLinearBinding.bind(view)
            // The profile header binds the materialHeading child inside binding.header. The
            // post-text binding on the next line wraps the whole header view, so both bindings
            // read from the same container.
            headerBinding = ProfileHeaderBinding2.bind(binding.header.findViewById(R.id.materialHeading))
            contentBinding = PhotoCollectionItemBinding.bind(binding.header)
            eventBinding = EventItemBinding.bind(binding.card)

            // With no movement method, the post text does not handle link or scroll gestures
            // itself.
            contentBinding.postTextView.movementMethod = null

            binding.root.applyRipple = false
            headerBinding.root.applyRipple = false
            // The footer and the more button are hidden once per view here, not on each bind.
            binding.llFooter.setGone()
            headerBinding.ivMore.setGone()
        }

        override fun bindItem(updateObject: SubtitledItem, payloads: List<Any>) {
            item = updateObject
            // An empty payload list means a full bind. A non-empty list skips everything below and
            // leaves the views as they were last bound.
            if (payloads.isEmpty()) {
                PostViewHolder.bindHeaderData(
                    headerBinding,
                    item.result.result,
                    false,
                    false,
                    themeV2,
                    false
                )

                PostViewHolder.bindContentText(
                    contentBinding,
                    item.result.result,
                    item.result.result,
                    false,
                    false,
                    false,
                    StatEvent.PostContext(
                        interactions = false,
                        isEventFeed = false,
                        screen = StatEvent.Screen.LIKED_POSTS
                    )
                )

                // The card reads from the same result's event. The event's page name fills
                // fifthText, and that same page drives the acronym view.
                eventBinding.header.event = item.result.result.resource.event
                eventBinding.fifthText.text = item.result.result.resource.event.getPage()?.name
                eventBinding.acronym.setPage(item.result.result.resource.event.getPage())
                eventBinding.secondText.text = item.buildTitle(binding.root.context)
                // The location row shows only when the subtitle is not null; with a null subtitle
                // the whole row is hidden.
                eventBinding.llEventLocation.setVisibleIf(item.getSubtitle(binding.root.context) != null)
                eventBinding.fourthText.setTextOrHide(item.getSubtitle(binding.root.context))
                eventBinding.iconThird.loadResource(item.getIcon())

                // Worked example: for a dark event, fifthText gets TEXT_LIGHT while secondText,
                // fourthText and both icons get TEXT_VERY_LIGHT. For a light event they get
                // TEXT_INTENSE and TEXT_LIGHT.
                setTextStyles(eventBinding.fifthText)
                setSecondaryTextStyles(eventBinding.secondText, eventBinding.fourthText)
                setIconStyles(eventBinding.iconFirst, eventBinding.iconThird)

                // Ripple is turned off again on each full bind, which also covers the header and
                // card views that bindViews leaves alone.
                binding.root.applyRipple = false
                binding.header.applyRipple = false
                binding.card.applyRipple = false

                headerBinding.styleHeader()

                eventBinding.btnEventInterested.setGone()
                eventBinding.vEventDivider.setGone()
                eventBinding.layoutBottom.applyRipple = false
            } else {
                payloads.forEach {

                }
            }
        }
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): EventViewHolder {
        return EventViewHolder(view, adapter)
    }

    /**
     * This layout must contain the header, card and footer views that bindViews binds through
     * RoundedLinearBinding.
     */
    override fun getLayoutRes() = R.layout.list_item_rounded_linear

    /**
     * Adapter and position are unused. The holder always receives this delegate's own vhu together
     * with the incoming payloads.
     */
    override fun bindViewHolder(adapter: ItemAdapter, holder: EventViewHolder, position: Int, payloads: MutableList<Any?>) {
        holder.bindItem(vhu, payloads)
    }

    /**
     * Two delegates are equal when their results share a title, even if every other field differs.
     * hashCode uses the same title, so equal delegates produce the same hash.
     */
    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is EventDelegate) return false
        if (vhu.result.result.title != other.vhu.result.result.title) return false
        return true
    }

    override fun hashCode() = vhu.result.result.title.hashCode()
}
