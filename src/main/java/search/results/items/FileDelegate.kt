/*
 * Shows a file search result as a rounded list item. The delegate holds one ArticleItem and passes
 * it to its view holder on every bind. The holder creates its bindings once in bindViews, where it
 * also hides the footer and the more button. On a full bind, bindItem fills the post header and
 * text through the shared PostViewHolder helpers and adds a file icon with the file name. Equality
 * and hashing use only the result title.
 */
package search.results.items

import app.extensions.setGone
import app.feed2.PostViewHolder
import app.insights.StatEvent
import app.ui.binding.PhotoTextBinding4
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.RoundedLinearContentBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.images.loadResource
import app.ui.shape.ColoredOvalShape
import android.graphics.drawable.ShapeDrawable
import android.view.View
import search2.ArticleItem
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem

class FileDelegate(
    private val vhu: ArticleItem
) : AbstractItem<FileDelegate.FileViewHolder>() {

    class FileViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : ThemedItemViewHolder<ArticleItem>(view, adapter) {

        /**
         * These are lateinit and assigned only in bindViews, so applyTheme or bindItem must not
         * run before it, or they throw UninitializedPropertyAccessException.
         */
        private lateinit var binding: RoundedLinearContentBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var fileBinding: PhotoTextBinding4

        override fun applyTheme() {
            binding.root.setBackgroundColor(Palette.background)
            headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(Palette.accent))
        }

        override fun bindViews(view: View) {
            binding = RoundedLinearContentBinding.bind(view)
            // The header binds the materialHeading child inside footerLayout, and the post-text
            // binding wraps footerLayout itself. The file row comes from roundedLayout.
            headerBinding = ProfileHeaderBinding2.bind(binding.footerLayout.findViewById(R.id.materialHeading))
            contentBinding = PhotoCollectionItemBinding.bind(binding.footerLayout)
            fileBinding = PhotoTextBinding4.bind(binding.roundedLayout)

            // With no movement method, the post text does not handle link or scroll gestures
            // itself.
            contentBinding.postTextView.movementMethod = null

            binding.root.applyRipple = false
            headerBinding.root.applyRipple = false
            binding.llFooter.setGone()
            headerBinding.ivMore.setGone()
        }

        override fun bindItem(updateObject: ArticleItem, payloads: List<Any>) {
            item = updateObject
            // Only an empty payload list triggers the full bind. With payloads present, nothing
            // below runs and the previous content stays.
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

                // The icon is the same fixed drawable for every file. Only the subtitle changes,
                // showing name.fileName of the result's file.
                fileBinding.photoView.loadResource(R.drawable.improved_file)
                fileBinding.subtitleText.text = item.result.result.resource.file.name.fileName

                // Ripple is turned off again on each full bind, including footerLayout and
                // roundedLayout, which bindViews does not touch.
                binding.root.applyRipple = false
                binding.footerLayout.applyRipple = false
                binding.roundedLayout.applyRipple = false

                headerBinding.styleHeader()
            } else {
                payloads.forEach {

                }
            }
        }
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): FileViewHolder {
        return FileViewHolder(view, adapter)
    }

    override fun getLayoutRes() = R.layout.list_item_rounded_linear_content

    /**
     * Adapter and position are unused. The holder always receives this delegate's own vhu with the
     * incoming payloads.
     */
    override fun bindViewHolder(adapter: ItemAdapter, holder: FileViewHolder, position: Int, payloads: MutableList<Any?>) {
        holder.bindItem(vhu, payloads)
    }

    /**
     * Delegates with the same result title are equal regardless of their other fields. hashCode
     * uses that title too, so equal delegates produce the same hash.
     */
    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is FileDelegate) return false
        if (vhu.result.result.title != other.vhu.result.result.title) return false
        return true
    }

    override fun hashCode() = vhu.result.result.title.hashCode()
}
