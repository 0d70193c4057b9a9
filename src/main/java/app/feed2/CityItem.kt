/*
 * Shows one CityResourcePost as a feed list row. The item holds the post, tells the adapter which
 * layout and view holder to use, and decides row identity and when a change needs a rebind. Two
 * items count as the same row when their status ids match. shouldNotifyChange then compares the
 * verification flag, comment count, comments, reactions and status. The nested view holder binds
 * its sub-layouts once in initViews, then bindWithPayloads either redraws everything or applies
 * each payload. bindListeners wires the adapter's callbacks and the row click, which reads the
 * post that was last bound.
 */
package app.feed2

import reactions.ContextItem

import actions.ItemWithLinkHost
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AdapterItem
import com.evtevan.cities.R

import app.extensions.gone
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.LinearRoundedBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.PhotoTextsBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.images.loadImageV2
import app.ui.shape.ColoredOvalShape
import android.graphics.drawable.ShapeDrawable
import android.view.View
import feed.model.CityResourcePost
import app.feed2.BindableItemOf as BindableItem
import transform.ImageScale

class CityItem(
    private val vhu: CityResourcePost
) : BaseOffersItem<CityItem.CityViewHolder, CityResourcePost>(), BindableItem<CityResourcePost, CityItem.CityViewHolder> {
    /**
     * Kotlin assigns the constructor property before property initializers run, so this holds the
     * post the item was built with.
     */
    override val initialVhu: CityResourcePost = getItemState()

    override fun getLayoutRes(): Int = R.layout.item_offer_city2

    override fun getItemState(): CityResourcePost {
        return vhu
    }

    /**
     * Builds a new item instead of changing this one, so the caller gets the same type wrapping
     * the replacement post.
     */
    override fun copyWith(reactableVhu: CityResourcePost) = CityItem(reactableVhu)

    override fun createViewHolder(view: View, adapter: ItemAdapter) =
        CityViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: CityViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        holder.bindWithPayloads(getItemState(), payloads)
    }

    /**
     * Equality rests only on status.id, so two items for the same post with different counts or
     * reactions are equal. hashCode uses the same id to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityItem) return false
        return getItemState().status.id == other.getItemState().status.id
    }

    override fun hashCode(): Int = getItemState().status.id.hashCode()

    /**
     * Returns true when any of five fields differ. For example, commentCount 3 versus 4 gives true
     * even though the ids are equal. An item that is not a CityItem falls back to the base rule.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is CityItem) {
            return getItemState().isVerified != newItem.getItemState().isVerified ||
                getItemState().commentCount != newItem.getItemState().commentCount ||
                getItemState().comments != newItem.getItemState().comments ||
                getItemState().reactions != newItem.getItemState().reactions ||
                getItemState().status != newItem.getItemState().status
        }
        return super.shouldNotifyChange(newItem)
    }

    class CityViewHolder(view: View, adapter: ItemAdapter) : PostViewHolder(
            view, adapter
        ) {
        private lateinit var binding: LinearRoundedBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var footerBinding: ActionButtonsBinding
        private lateinit var cityBinding: PhotoTextsBinding

        override lateinit var vhu: CityResourcePost

        /**
         * The header is looked up by id inside linearChild. Content, footer and city texts bind to
         * linearChild, roundedChild and constraintChild in turn.
         */
        override fun initViews(view: View) {
            binding = LinearRoundedBinding.bind(view)
            headerBinding = ProfileHeaderBinding2.bind(
                binding.linearChild.findViewById<View>(
                    R.id.header
                )
            )
            contentBinding = PhotoCollectionItemBinding.bind(binding.linearChild)
            footerBinding = ActionButtonsBinding.bind(binding.roundedChild)
            cityBinding =  PhotoTextsBinding.bind(binding.constraintChild)

            // With no movement method, the post text view does not handle link taps or scrolling
            // itself, which leaves touches to the row.
            contentBinding.postTextView.movementMethod = null
        }

        /**
         * Colors come from themeColors: the card background goes on the root, and an oval drawable
         * in the dot color goes behind the header's top divider.
         */
        override fun applyColors() {
            binding.root.setBackgroundColor(themeColors.cardBackground())
            headerBinding.topDivider.background =
                ShapeDrawable(ColoredOvalShape(themeColors.dotColor()))
        }

        fun bindWithPayloads(updateObject: CityResourcePost, payloads: List<*>) {
            // Stored first because click handlers read vhu later, after binding.
            vhu = updateObject

            // Hidden on every call, both full and partial, so the city row never shows a subtitle.
            cityBinding.tvCitySubtitle.gone()

            // An empty payload list means a full redraw of header, content, footer, image, title
            // and reactions.
            if (payloads.isEmpty()) {
                bindAll(
                    contentBinding,
                    vhu.isOpen,
                    vhu.isVerified,
                    footerBinding,
                    headerBinding,
                    vhu.isFavorite,
                    vhu.createdAt,
                    post = vhu.status,
                    attachments = vhu.layout,
                    reactable = vhu.status
                )

                // The image is loaded from the resource name's title with a placeholder scale, and
                // the name's label becomes the visible title.
                cityBinding.ivCity.loadImageV2(
                    vhu.status.resource.name.title,
                    ImageScale.ImagePlaceholder()
                )
                cityBinding.tvCityTitle.text = vhu.status.resource.name.label

                updateReactions(footerBinding, vhu.reactions)
            } else {
                // Each payload is applied in list order. The status object fills two argument
                // slots, and layout supplies the attachments.
                for (payload in payloads) {
                        updateWithPayload(
                            headerBinding,
                            contentBinding,
                            vhu.status,
                            vhu.status,
                            footerBinding,
                            payload,
                            vhu.layout
                        )
                }
            }
        }

        /**
         * The action listener is set only if the adapter implements ItemWithLinkHost, and the
         * reaction listener only if it implements ContextItem; otherwise each is null.
         */
        override fun bindListeners() {
            setActionListener(
                if (adapter is ItemWithLinkHost)
                    (adapter as ItemWithLinkHost).itemCallbacks
                else
                    null
            )
            setReactionListener(
                if (adapter is ContextItem) (adapter as ContextItem).reactionListener else null
            )
            bindHeader(headerBinding)
            bindContent(contentBinding)
            bindFooter(footerBinding)

            // Tapping the city block forwards to onItemClick with this holder.
            binding.constraintChild.setOnClickListener { view -> onItemClick(this, view) }
        }

        companion object {

            /**
             * Does nothing while no action listener is set. Otherwise it passes the name, resource
             * and payload of the last bound post, so it relies on bindWithPayloads having assigned
             * the lateinit vhu.
             */
            private fun onItemClick(holder: CityViewHolder, view: View?) {
                if (holder.actionListener != null)
                    holder.actionListener!!.onItemClick(
                        holder.vhu.name,
                        holder.vhu.status.resource,
                        holder.vhu.payload
                    )
            }
        }
    }



}
