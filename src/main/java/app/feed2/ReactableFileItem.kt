/*
 * Shows a file post as a rounded card with a profile header, content, action buttons and a file
 * row. The adapter creates a ReactableFileViewHolder, whose bindViews sets up the view bindings
 * and whose bindData wires the listeners. Each bind then goes from bindViewHolder through
 * bindPayloads to the holder's bindVhu. That does a full bind when there are no payloads, or
 * applies each payload on its own when there are some. Equality and change detection let the
 * adapter tell whether a new item is the same post and whether its visible data changed.
 */
package app.feed2

import com.evtevan.cities.R

import actions.ItemWithLinkHost
import adapters.FlexibleItemAdapter as ItemAdapter
import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setGone
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.PhotoTextBinding4
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.RoundedLayoutBinding3
import app.ui.images.loadResource
import app.ui.shape.ColoredOvalShape
import feed.model.FileResourcePost
import items.AdapterItem
import reactions.BindableItem
import reactions.ContextItem

class ReactableFileItem(val vhu: FileResourcePost) : BaseOffersItem<RecyclerView.ViewHolder, FileResourcePost>(),
    BindableItem<FileResourcePost> {
    /**
     * Exposes the wrapped post as this item's state; initialVhu below exposes the same object.
     */
    override fun getItemState() = vhu

    // region: BindableItem
    override fun getLayoutRes() = R.layout.rounded_photo_text_row
    /**
     * The adapter keeps the returned holder and later passes it back to bindViewHolder, which
     * depends on it having this exact type.
     */
    override fun createViewHolder(view: View, adapter: ItemAdapter) = ReactableFileViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: ItemAdapter,
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The unchecked cast throws ClassCastException if the adapter hands over a holder that
        // createViewHolder did not make.
        bindPayloads(adapter, viewHolder as ReactableFileViewHolder, position, payloads)
    }

    override val initialVhu = vhu
    override fun copyWithVhu(reactableVhu: FileResourcePost): ReactableFileItem {
        // Builds a new item around the updated post instead of changing this one, so equals and
        // shouldNotifyChange can compare the old and new posts.
        return ReactableFileItem(reactableVhu)
    }


    fun bindPayloads(adapter: ItemAdapter, holder: ReactableFileViewHolder, position: Int, payloads: List<Any>) {
        // Passes this item's own post, so the holder always shows the item it was most recently
        // bound to, even after being recycled.
        holder.bindVhu(vhu, payloads)
    }

    class ReactableFileViewHolder(view: View, adapter: ItemAdapter) : PostViewHolder(
        view,
        adapter
    ) {
        private lateinit var binding: RoundedLayoutBinding3
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var footerBinding: ActionButtonsBinding
        private lateinit var fileBinding: PhotoTextBinding4
        override lateinit var vhu: FileResourcePost

        /**
         * The holder's views are lateinit, so this throws if bindViews has not run first. With an
         * empty payload list it rebinds the whole card; otherwise it applies each payload in order
         * and leaves the rest as they were.
         */
        fun bindVhu(updateObject: FileResourcePost, payloads: List<Any>) {
            vhu = updateObject
            // The subtitle is hidden on every bind, full or partial, so a recycled view never
            // shows it.
            fileBinding.tvFileSubtitle.setGone()
            if (payloads.isEmpty()) {
                bind(
                    container = contentBinding,
                    data = vhu.ordered,
                    groupData = vhu.groupedData,
                    actionsLayout = footerBinding,
                    headerBinding = headerBinding,
                    postId = vhu.postId,
                    showAddToGroup = vhu.currentGroupPremiumSubscription,
                    resource = vhu.status,
                    postContext = vhu.screenInfo,
                    post = vhu.status
                )
                // Both the icon and the file name are set only on a full bind, because partial
                // payload updates do not touch the file row.
                fileBinding.photoView.loadResource(R.drawable.ic_pro)
                fileBinding.subtitleText.text = vhu.status.resource.content.file.name
                updateReactions(footerBinding, vhu.shownReactions)
            } else {
                // With two payloads, updateWithPayload runs twice in list order, each time using
                // the post just stored in vhu.
                payloads.forEach {
                    updateWithPayload(
                        headerBinding,
                        contentBinding,
                        vhu.status,
                        vhu.status,
                        footerBinding,
                        it,
                        vhu.screenInfo
                    )
                }
            }
        }

        override fun bindData() {
            // If the adapter lacks the interface, the safe cast sets a null listener instead of throwing.
            setActionListener((adapter as? ItemWithLinkHost)?.itemCallbacks)
            setReactionListener((adapter as? ContextItem)?.reactionListener)
            bindHeader(headerBinding)
            bindContent(contentBinding)
            bindFooter(footerBinding)
            binding.roundedLayout.setOnClickListener {
                // The lambda reads vhu when the click happens, so it reports the post from the
                // latest bindVhu, not the one bound when the listener was set.
                actionListener?.onResourceClicked(vhu.id, vhu.status.resource, vhu.parent)
            }
        }

        override fun bindViews(view: View) {
            binding = RoundedLayoutBinding3.bind(view)
            headerBinding = ProfileHeaderBinding2.bind(binding.linearLayout.findViewById(R.id.card_header))
            contentBinding = PhotoCollectionItemBinding.bind(binding.linearLayout)
            footerBinding = ActionButtonsBinding.bind(binding.constraintLayout)
            // Every later binding is looked up inside the root binding, so the root must be bound
            // first.
            fileBinding = PhotoTextBinding4.bind(binding.roundedLayout)

            // Clears the text view's movement method, so it no longer handles key or touch
            // navigation of its text, such as scrolling or link clicks.
            contentBinding.postTextView.setMovementMethod(null)
        }

        override fun applyTheme() {
            with(binding) {
                root.setBackgroundColor(ThemeHelper.getPostColor())

                with(headerBinding) {
                    topDot.background = ShapeDrawable(ColoredOvalShape(ThemeHelper.getStillUnreadColor()))
                }
            }

        }
    }


    // region: Basic
    override fun equals(other: Any?): Boolean {
        // Two items are equal when their post ids match. hashCode uses the same id, so the
        // two stay consistent.
        if (this === other) return true
        if (other !is ReactableFileItem) return false
        if (vhu.postId != other.vhu.postId) return false

        return true
    }

    /**
     * Hashing the same postId that equals compares means equal items always share a hash code.
     */
    override fun hashCode(): Int = vhu.postId.hashCode()

    /**
     * The adapter treats the same post as needing a redraw when any of these five fields differ.
     * For example, if only reactionCount goes from 3 to 4, this returns true. Other item types
     * fall back to the base class rule.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other is ReactableFileItem) {
            vhu.groupedData != other.vhu.groupedData ||
                    vhu.reactionCount != other.vhu.reactionCount ||
                    vhu.shownComments != other.vhu.shownComments ||
                    vhu.shownReactions != other.vhu.shownReactions ||
                    vhu.status != other.vhu.status
        } else {
            super.shouldNotifyChange(other)
        }
    }
    // endregion

}
