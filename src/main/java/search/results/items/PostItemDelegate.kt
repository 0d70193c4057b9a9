/*
 * Shows a folder-type search result as a rounded card with a post header, the post text, and a row
 * with a folder icon and the resource name. createViewHolder builds a PostItemHolder, whose
 * initViews binds the header and content inside footerLayout and the icon row inside
 * contentLayout. bindViewHolder passes the wrapped ContactItem to bind, which fills all of these
 * views when no payloads arrive. applyTheme reads two of the lateinit bindings, so it relies on
 * initViews having run first. Two delegates are equal when their post titles match.
 */
package search.results.items

import android.graphics.drawable.ShapeDrawable
import android.view.View
import app.extensions.setGone
import app.feed2.PostViewHolder
import app.insights.StatEvent
import app.ui.binding.IconTitleRowBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.RoundedItemBinding
import app.ui.images.BaseImageView
import app.ui.shape.ColoredOvalShape
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import search2.ContactItem

class PostItemDelegate(
    private val item: ContactItem,
) : AbstractItem<PostItemDelegate.PostItemHolder>() {
    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    override fun getLayoutRes(): Int = com.evtevan.cities.R.layout.search_result_folder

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
        holder: PostItemHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // The holder always receives this delegate's own ContactItem, together with the adapter's
        // payload list as it is.
        holder.bind(item, payloads)
    }

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter,
    ): PostItemHolder = PostItemHolder(view, adapter)

    /**
     * two items are the same when their posts have the same title
     *
     * @param other the other object
     */
    override fun equals(other: Any?): Boolean {
        // Only item.result.result.title decides equality, so two delegates for different contacts
        // whose posts share one title compare equal and also hash alike.
        if (other === this) return true
        if (other is PostItemDelegate) {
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
    class PostItemHolder(
        view: View,
        adapter: ItemAdapter,
    ) : ThemedFastViewHolder<ContactItem>(view, adapter) {
        // Reading binding or headerBinding before initViews has assigned them throws
        // UninitializedPropertyAccessException, because both are lateinit.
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

        private lateinit var binding: RoundedItemBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var fileFolderBinding: IconTitleRowBinding

        override fun bind(
            updateObject: ContactItem,
            payloads: MutableList<Any>,
        ) {
            // setItem runs before any view is touched, so each getItem() below returns
            // updateObject.
            setItem(updateObject)

            // The full bind path, taken only when the payload list is empty, sets the header, the
            // post text and the folder row.
            if (payloads.isEmpty()) {
                PostViewHolder.bindHeaderData(
                    headerBinding,
                    getItem().result.result,
                    false,
                    false,
                    themeV2,
                    false,
                )
                // The post is passed as both post arguments, and all expansion flags are false, so
                // the text stays in its fixed, unexpandable form.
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

                // The icon is always the fixed folder drawable, whatever the item is.
                BaseImageView.loadResource(fileFolderBinding.iconView, com.evtevan.cities.R.drawable.ic_folder)
                // The subtitle is taken one level deeper than the post, at
                // result.result.result.resource.name.
                fileFolderBinding.subtitleText.text =
                    getItem().result.result.result.resource.name

                // Ripple is switched off on each full bind, covering both inner layouts as well as
                // the root.
                binding.root.applyRipple = false
                binding.footerLayout.applyRipple = false
                binding.contentLayout.applyRipple = false
                styleHeader(headerBinding)
            } else {
                for (i in payloads) {
                }
            }
        }

        override fun initViews(view: View) {
            // The root binding comes first, since the header and content are found inside its
            // footerLayout and the icon row inside its contentLayout.
            binding = RoundedItemBinding.bind(view)

            // The header binds to the profile_header view found inside footerLayout, while
            // contentBinding binds footerLayout itself.
            headerBinding = ProfileHeaderBinding2.bind(binding.footerLayout.findViewById(R.id.profile_header))
            contentBinding = PhotoCollectionItemBinding.bind(binding.footerLayout)
            fileFolderBinding = IconTitleRowBinding.bind(binding.contentLayout)

            // Clearing the movement method means the post TextView handles neither link taps nor
            // scrolling through one.
            contentBinding.postTextView.movementMethod = null
            binding.root.applyRipple = false
            headerBinding.root.applyRipple = false

            setGone(binding.llFooter)
            setGone(headerBinding.ivMore)
        }
    }
}
