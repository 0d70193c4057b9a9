/*
 * Shows an office search result as a card in a flexible adapter list, with a header, post text,
 * and a photo with a caption. The item keeps the result and hands it to its view holder on every
 * bind. The holder's initViews sets up the nested bindings once, and bindUpdate then fills them.
 * Items count as equal when their inner result titles match.
 */
package search.results.items

import android.graphics.drawable.ShapeDrawable
import android.view.View
import app.extensions.setGone
import app.feed2.PostViewHolder
import app.insights.StatEvent
import app.ui.binding.NestedLayoutBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.PhotoTextsBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.shape.ColoredOvalShape
import app.ui.images.loadImageV2
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import search2.OfficeResult
import transform.ImageScale.ImagePlaceholder

class CompanyCardItem(private val vhu: OfficeResult) : AbstractItem<CompanyCardItem.CompanyCardViewHolder>() {
    override fun bindViewHolder(adapter: ItemAdapter, holder: CompanyCardViewHolder, position: Int, payloads: List<Any>) {
        holder.bindUpdate(vhu, payloads)
    }

    override fun getLayoutRes(): Int = R.layout.nested_layout

    override fun createViewHolder(view: View, adapter: ItemAdapter): CompanyCardViewHolder {
        return CompanyCardViewHolder(view, adapter)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompanyCardItem) return false

        if (vhu.result.result.title != other.vhu.result.result.title) return false

        return true
    }

    /**
     * Hashes the same title that equals compares, so equal items give equal hashes.
     */
    override fun hashCode(): Int {
        return vhu.result.result.title.hashCode()
    }

    class CompanyCardViewHolder(view: View, adapter: ItemAdapter) :
        ThemedItemViewHolder<OfficeResult>(view, adapter, null) {
        /**
         * These bindings are set only in initViews. applyTheme and bindUpdate read them, so both
         * must run after it; a read before that point throws UninitializedPropertyAccessException.
         */
        private lateinit var binding: NestedLayoutBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var cityBinding: PhotoTextsBinding

        // called to apply the themes to the view
        override fun applyTheme() {
            binding.root.setBackgroundColor(theme.backgroundColor())
            // Each call replaces the dot background with a new oval drawable in the theme's dot
            // colour.
            headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(theme.dotColor()))
        }

        fun bindUpdate(updateObject: OfficeResult, payloads: List<Any>) {
            item = updateObject
            // The views are filled only on a full bind with no payloads, while the stored item is
            // replaced in either case.
            if (payloads.isEmpty()) {
                // Shadows the item property with the inner result, which both the header and the
                // content binding read; it is passed twice to bindContentText.
                val item = item.result.result
                PostViewHolder.bindHeaderData(
                    headerBinding,
                    item,
                    false,
                    false,
                    themeV2,
                    false
                )
                PostViewHolder.bindContentText(
                    contentBinding,
                    item,
                    item,
                    false,
                    false,
                    false,
                    StatEvent.PostContext(
                        false,
                        false,
                        StatEvent.Screen.LIKED_POSTS
                    )
                )
                cityBinding.photo.loadImageV2(item.resource.image.url, ImagePlaceholder.defaultPlaceholder())
                cityBinding.subtitleText.text = item.resource.image.title
                // Ripples on the root, middle and bottom layouts are turned off on every full
                // bind, after the content is set, and the header is styled last.
                binding.root.applyRipple = false
                binding.middleLayout .applyRipple = false
                binding.bottomLayout.applyRipple = false
                styleHeader(headerBinding)
            } else {
                payloads.forEach { payload ->

                }
            }
        }

        override fun bindItem(item: OfficeResult, payloads: List<Any>) {
            // Both bind entry points share one path through bindUpdate.
            bindUpdate(updateObject = item, payloads = payloads)
        }

        override fun initViews(view: View) {
            binding = NestedLayoutBinding.bind(view)
            // The header lives inside middleLayout and is found by id. The content binding reuses
            // middleLayout itself, and the photo caption uses bottomLayout.
            headerBinding = ProfileHeaderBinding2.bind(binding.middleLayout.findViewById(R.id.profile_info_pic_time))
            contentBinding = PhotoCollectionItemBinding.bind(binding.middleLayout)
            cityBinding = PhotoTextsBinding.bind(binding.bottomLayout)
            // Clearing the movement method stops the post text from handling link clicks or
            // scrolling by itself.
            contentBinding.postTextView.movementMethod = null
            binding.root.applyRipple = false
            headerBinding.root.applyRipple = false

            binding.llFooter.setGone()

            headerBinding.ivMore.setGone()
        }
    }
}
