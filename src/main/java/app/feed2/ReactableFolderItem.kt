/*
 * Shows a folder post as a rounded card with a profile header, content, action buttons and a
 * folder row with an icon and a name. The adapter creates a ReactableFolderViewHolder; bindViews
 * sets up its bindings and bindData wires its listeners. Each bind goes from bindViewHolder
 * through bindPayloads to bindVhu, which rebinds everything when there are no payloads and
 * otherwise applies each payload in turn. Unlike the file item, equality here is keyed on the
 * post's status title, and no subtitle is hidden during binding.
 */
package app.feed2

import com.evtevan.cities.R

import actions.ItemWithLinkHost
import adapters.FlexibleItemAdapter as ItemAdapter
import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.IconTitleRowBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.RoundedConstraintRowBinding
import app.ui.images.loadResource
import app.ui.shape.ColoredOvalShape
import feed.model.FileFolderResourcePost
import items.AdapterItem
import reactions.ContextItem
import reactions.Identifiable

class ReactableFolderItem(val vhu: FileFolderResourcePost) : BaseOffersItem<RecyclerView.ViewHolder, FileFolderResourcePost>() {
    override fun getItemState() = vhu

    // region: BindableItem
    override fun getLayoutRes() = R.layout.rounded_photo_row
    /**
     * The adapter keeps the returned holder and later passes it back to bindViewHolder, which
     * depends on it having this exact type.
     */
    override fun createViewHolder(view: View, adapter: ItemAdapter) = ReactableFolderViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: ItemAdapter,
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The cast throws ClassCastException if the holder was not made by createViewHolder.
        bindPayloads(adapter, viewHolder as ReactableFolderViewHolder, position, payloads)
    }


    /**
     * Declared with the wider Identifiable type, so callers see only that interface, not the
     * folder post itself.
     */
    override val initialVhu: Identifiable = vhu

    override fun copyWithVhu(reactableVhu: FileFolderResourcePost): ReactableFolderItem {
        // Returns a fresh item around the updated post, which leaves this one unchanged for
        // comparison.
        return ReactableFolderItem(reactableVhu)
    }


    fun bindPayloads(adapter: ItemAdapter, holder: ReactableFolderViewHolder, position: Int, payloads: List<Any>) {
        // Binds this item's own post, which replaces whatever the recycled holder showed before.
        holder.bindVhu(vhu, payloads)
    }

    class ReactableFolderViewHolder(view: View, adapter: ItemAdapter) : PostViewHolder(
        view,
        adapter
    ) {
        private lateinit var binding: RoundedConstraintRowBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var footerBinding: ActionButtonsBinding
        private lateinit var fileFolderBinding: IconTitleRowBinding
        override lateinit var vhu: FileFolderResourcePost


        /**
         * The bindings are lateinit, so bindViews must have run before this is called. An empty
         * payload list means a full rebind; otherwise each payload is applied in list order.
         */
        fun bindVhu(updateObject: FileFolderResourcePost, payloads: List<Any>) {
            vhu = updateObject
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
                // The icon and folder name are set only on a full bind; payload updates do not
                // refresh this row.
                fileFolderBinding.iconView.loadResource(R.drawable.ic_folder)
                fileFolderBinding.subtitleText.text = vhu.status.resource.content.name
                updateReactions(footerBinding, vhu.shownReactions)
            } else {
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
            // The reaction listener comes from the adapter only when the adapter is also a
            // ContextItem; otherwise it is set to null.
            setReactionListener((adapter as? ContextItem)?.reactionListener)
            bindHeader(headerBinding)
            bindContent(contentBinding)
            bindFooter(footerBinding)
            binding.roundedLayout.setOnClickListener {
                // vhu is read when the click happens, so the callback always gets the most
                // recently bound post.
                actionListener?.onResourceClicked(vhu.id, vhu.status.resource, vhu.parent)
            }
        }

        override fun bindViews(view: View) {
            binding = RoundedConstraintRowBinding.bind(view)
            headerBinding = ProfileHeaderBinding2.bind(binding.linearLayout.findViewById(R.id.card_header))
            contentBinding = PhotoCollectionItemBinding.bind(binding.linearLayout)
            footerBinding = ActionButtonsBinding.bind(binding.constraintLayout)
            // This and the other bindings are found through the root binding, so the root must be
            // assigned first.
            fileFolderBinding = IconTitleRowBinding.bind(binding.roundedLayout)

            // Clears the text view's movement method, so it stops handling scrolling and link
            // navigation of its text.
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
        if (this === other) return true
        if (other !is ReactableFolderItem) return false
        // Two folder items count as the same item whenever their status titles match, even if
        // their posts differ. For example, two folders both titled "Docs" are equal.
        if (vhu.status.title != other.vhu.status.title) return false

        return true
    }

    /**
     * Hashing the title that equals compares keeps equal items at the same hash code.
     */
    override fun hashCode(): Int = vhu.status.title.hashCode()

    /**
     * Returns true when any of the five listed fields differ between the two posts, which tells
     * the adapter to redraw. Other item types use the base class rule.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other is ReactableFolderItem) {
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
