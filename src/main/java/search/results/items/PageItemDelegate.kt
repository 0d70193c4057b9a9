/*
 * Shows a page-type search result as a rounded card with a post header, the post text, two photos
 * loaded by id, and a status and a label. The adapter gets the layout and a new PageItemHolder
 * from this delegate; the holder's initViews creates the view bindings once. bindViewHolder then
 * hands the wrapped DetailItem to the holder's bind, which fills every view in one pass when no
 * payloads are given. applyTheme reads bindings that initViews sets, so it depends on initViews
 * having run. Equality and hashing look only at the post title.
 */
package search.results.items

import android.graphics.drawable.ShapeDrawable
import android.view.View
import app.extensions.setGone
import app.feed2.PostViewHolder
import app.insights.StatEvent
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.PhotoTextBinding5
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.RoundedContainerBinding
import app.ui.images.BaseImageView
import app.ui.shape.ColoredOvalShape
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import search2.DetailItem
import transform.ImageScale

class PageItemDelegate(
    private val item: DetailItem,
) : AbstractItem<PageItemDelegate.PageItemHolder>() {
    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    override fun getLayoutRes(): Int = com.evtevan.cities.R.layout.search_result_page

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
        holder: PageItemHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Binds the DetailItem this delegate was built with and passes the payloads through
        // unchanged, so the holder chooses between a full bind and a payload bind.
        holder.bind(item, payloads)
    }

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter,
    ): PageItemHolder = PageItemHolder(view, adapter)

    /**
     * two items are the same when their posts have the same title
     *
     * @param other the other object
     */
    override fun equals(other: Any?): Boolean {
        // Only the title at item.result.result.title is compared, so two delegates wrapping
        // different DetailItem objects whose posts are both titled "Paris" count as equal, and
        // hashCode agrees because it hashes that same title.
        if (other === this) return true
        if (other is PageItemDelegate) {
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
    class PageItemHolder(
        view: View,
        adapter: ItemAdapter,
    ) : ThemedFastViewHolder<DetailItem>(view, adapter) {
        // binding and headerBinding are lateinit, so calling this before initViews has assigned
        // them throws UninitializedPropertyAccessException.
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

        private lateinit var binding: RoundedContainerBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var pageBinding: PhotoTextBinding5

        override fun bind(
            updateObject: DetailItem,
            payloads: MutableList<Any>,
        ) {
            // The item is stored first so that every getItem() call below reads updateObject
            // rather than the item shown before.
            setItem(updateObject)

            // An empty payload list means a full bind, in which the header, the text, both photos
            // and both labels are all set from scratch.
            if (payloads.isEmpty()) {
                PostViewHolder.bindHeaderData(
                    headerBinding,
                    getItem().result.result,
                    false,
                    false,
                    themeV2,
                    false,
                )
                // The same post object is passed for both post arguments, and expansion is
                // switched off, so the text is shown as-is with no expand control.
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

                // photo1 comes from the owner id and photo2 from the parent id, both with the same
                // ImageScale.scale() setting.
                BaseImageView.loadImageV2(pageBinding.photo1, getItem().ownerId, ImageScale.scale())
                BaseImageView.loadImageV2(pageBinding.photo2, getItem().parentId, ImageScale.scale())
                // The fields cross over: text2 gets the status and text1 gets the label.
                pageBinding.text2.text = getItem().status
                pageBinding.text1.text = getItem().label

                // Ripple is switched off on each full bind, including the two inner layouts that
                // initViews does not touch.
                binding.root.applyRipple = false
                binding.linearLayout.applyRipple = false
                binding.roundedLayout.applyRipple = false
                styleHeader(headerBinding)
            } else {
                for (i in payloads) {
                }
            }
        }

        override fun initViews(view: View) {
            // The root binding must exist first, because the other three bindings are looked up
            // inside its linearLayout and roundedLayout.
            binding = RoundedContainerBinding.bind(view)

            // The header wraps the profile_header view found inside linearLayout, and
            // contentBinding wraps linearLayout itself, so both read views from the same
            // container.
            headerBinding = ProfileHeaderBinding2.bind(binding.linearLayout.findViewById(R.id.profile_header))
            contentBinding = PhotoCollectionItemBinding.bind(binding.linearLayout)
            pageBinding = PhotoTextBinding5.bind(binding.roundedLayout)

            // With no movement method set, the post TextView does not handle link taps or
            // scrolling through one.
            contentBinding.postTextView.movementMethod = null
            binding.root.applyRipple = false
            headerBinding.root.applyRipple = false

            setGone(binding.llFooter)
            setGone(headerBinding.ivMore)
        }
    }
}
