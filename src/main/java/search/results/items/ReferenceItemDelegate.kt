/*
 * Shows a reference-type search result as a card holding two header-and-text blocks, one in
 * contentPanel and one in roundedPanel. createViewHolder builds a ReferenceItemHolder; its
 * initViews binds a header and a content view inside each panel. bindViewHolder sends the wrapped
 * ReferenceItem to bind, which fills both blocks from the same post when no payloads are given.
 * applyTheme themes only the first block's header and relies on initViews having run first.
 * Equality and hashing use the post title alone.
 */
package search.results.items

import android.graphics.drawable.ShapeDrawable
import android.view.View
import app.extensions.setGone
import app.feed2.PostViewHolder
import app.insights.StatEvent
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.RoundedRowBinding
import app.ui.shape.ColoredOvalShape
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import search2.ReferenceItem

class ReferenceItemDelegate(
    private val item: ReferenceItem,
) : AbstractItem<ReferenceItemDelegate.ReferenceItemHolder>() {
    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    override fun getLayoutRes(): Int = com.evtevan.cities.R.layout.search_result_reference

    /**
     * binds the data of this item onto the viewHolder
     *
     * @param adapter the adapter showing this item
     * @param holder the viewHolder of this item
     * @param position the position of this item
     * @param payloads list of payloads
     */
    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: ReferenceItemHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Always binds this delegate's own ReferenceItem, forwarding the payloads unchanged so
        // that the holder picks the bind path.
        holder.bind(item, payloads)
    }

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter,
    ): ReferenceItemHolder = ReferenceItemHolder(view, adapter)

    /**
     * two items are the same when their posts have the same title
     *
     * @param other the other object
     */
    override fun equals(other: Any?): Boolean {
        // Equality depends only on item.result.result.title, so two references whose posts share a
        // title are treated as the same item and, through hashCode, hash alike.
        if (other === this) return true
        if (other is ReferenceItemDelegate) {
            if (item.result.result.title != other.item.result.result.title) return false
        } else {
            return false
        }
        return true
    }

    /**
     * hash of the post title, matching equals
     */
    override fun hashCode(): Int = item.result.result.title.hashCode()

    /**
     * our ViewHolder used for this item
     */
    class ReferenceItemHolder(
        view: View,
        adapter: ItemAdapter,
    ) : ThemedFastViewHolder<ReferenceItem>(view, adapter) {
        // Only headerBinding's dot is recoloured; referenceHeaderBinding keeps whatever background
        // its layout gives it. Both bindings read here are lateinit and must be assigned by
        // initViews first.
        override fun applyTheme() {
            val palette = Palette

            // Root card appearance
            binding.root.setBackgroundColor(palette.backgroundColor())
            headerBinding.apply {
                topDot.background =
                    ShapeDrawable(
                        ColoredOvalShape(palette.accentColor()),
                    )
            }
        }

        private lateinit var binding: RoundedRowBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        // A second header and content pair, bound inside roundedPanel, parallels headerBinding and
        // contentBinding in contentPanel.
        private lateinit var referenceHeaderBinding: ProfileHeaderBinding2
        private lateinit var referenceContentBinding: PhotoCollectionItemBinding

        override fun bind(
            updateObject: ReferenceItem,
            payloads: MutableList<Any>,
        ) {
            // Storing updateObject first makes every getItem() below return it instead of the item
            // shown before.
            setItem(updateObject)

            // A full bind runs only for an empty payload list and fills both blocks.
            if (payloads.isEmpty()) {
                PostViewHolder.bindHeaderData(
                    headerBinding,
                    getItem().result.result,
                    false,
                    false,
                    themeV2,
                    false,
                )
                // The same post goes in as both post arguments, with expansion off, so the text
                // stays fixed and unexpandable.
                PostViewHolder.bindContentText(
                    contentBinding,
                    getItem().result.result,
                    getItem().result.result,
                    isExpanded = false,
                    canExpand = false,
                    collapsed = false,
                    postContext =
                        StatEvent.PostContext(
                            false,
                            false,
                            StatEvent.Screen.LIKED_POSTS,
                        ),
                )

                // The second block is filled from exactly the same post, getItem().result.result,
                // as the first, so both blocks show identical header data and text.
                PostViewHolder.bindHeaderData(
                    referenceHeaderBinding,
                    getItem().result.result,
                    false,
                    false,
                    themeV2,
                    false,
                )
                PostViewHolder.bindContentText(
                    referenceContentBinding,
                    getItem().result.result,
                    getItem().result.result,
                    isExpanded = false,
                    canExpand = false,
                    collapsed = false,
                    postContext =
                        StatEvent.PostContext(
                            false,
                            false,
                            StatEvent.Screen.LIKED_POSTS,
                        ),
                )

                // Ripple is turned off on the root and on both panels on each full bind.
                binding.root.applyRipple = false
                binding.contentPanel.applyRipple = false
                binding.roundedPanel.applyRipple = false
                // Each header gets styleHeader separately, because they are distinct bindings over
                // different views.
                styleHeader(headerBinding)
                styleHeader(referenceHeaderBinding)
            } else {
                for (i in payloads) {
                }
            }
        }

        override fun initViews(view: View) {
            // The root binding is created first, since all four inner bindings are looked up
            // inside its contentPanel and roundedPanel.
            binding = RoundedRowBinding.bind(view)

            // Both panels contain a view with the profile_header id, so the lookup is scoped to
            // each panel's own subtree to reach the right one.
            headerBinding = ProfileHeaderBinding2.bind(binding.contentPanel.findViewById(R.id.profile_header))
            contentBinding = PhotoCollectionItemBinding.bind(binding.contentPanel)
            referenceHeaderBinding = ProfileHeaderBinding2.bind(binding.roundedPanel.findViewById(R.id.profile_header))
            referenceContentBinding = PhotoCollectionItemBinding.bind(binding.roundedPanel)

            // Both post text views lose their movement method, so neither handles link taps or
            // scrolling through one.
            contentBinding.postTextView.movementMethod = null
            referenceContentBinding.postTextView.movementMethod = null
            // Ripple is turned off here only on the root and on the first header's root.
            binding.root.applyRipple = false
            headerBinding.root.applyRipple = false

            // Only the first header's ivMore is passed to setGone; the reference header's ivMore
            // is left as inflated.
            setGone(headerBinding.ivMore)
        }
    }
}
