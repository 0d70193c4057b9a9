/*
 * Shows one DeletedContactItemModel as a card in a flexible-adapter list, reusing the feed's post
 * header and content binders. createViewHolder builds a DeletedContactViewHolder, and its
 * bindViews wires four view bindings once. bindViewHolder casts the holder and passes the wrapped
 * model to update. update stores the model and hides the second subtitle. Only on a full bind does
 * it fill the header, text and icon. Two items count as the same when their nested titles match.
 */
package search.results.items

import adapters.FlexibleItemAdapter as ItemAdapter
import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setGone
import app.feed2.PostViewHolder
import app.ui.binding.IconTwoTextBinding2
import app.ui.binding.LinearConstraintCardBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.images.loadResource
import app.ui.shape.ColoredOvalShape
import items.AbstractItem
import app.insights.StatEvent.PostContext
import app.insights.StatEvent.Screen
import search2.DeletedContactItemModel

class DeletedContactItem(private val item: DeletedContactItemModel) :
    AbstractItem<RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.linear_constraint_card

    class DeletedContactViewHolder(itemView: View, adapter: ItemAdapter) :
        ThemedItemViewHolder<DeletedContactItemModel>(itemView, adapter) {
        
        /**
         * These four are set in bindViews; reading any of them before that runs throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var binding: LinearConstraintCardBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var deletedBinding: IconTwoTextBinding2

        override fun bindViews(itemView: View) {
            binding = LinearConstraintCardBinding.bind(itemView)
            // The card binding must exist first. The header binding is found inside its header
            // view, the content binding wraps that header, and the icon-and-text binding wraps the
            // card.
            headerBinding = ProfileHeaderBinding2.bind(binding.header.findViewById(R.id.headerLayout))
            contentBinding = PhotoCollectionItemBinding.bind(binding.header)
            deletedBinding = IconTwoTextBinding2.bind(binding.card)
            
            // Clearing the movement method drops link and scroll handling on the post text.
            contentBinding.postTextView.movementMethod = null
            
            binding.root.applyRipple = false
            headerBinding.root.applyRipple = false
            binding.llFooter.setGone()
            headerBinding.ivMore.setGone()
        }

        /**
         * Casts the generic data, so anything but a DeletedContactItemModel throws
         * ClassCastException.
         */
        override fun bind(data: Any, payloads: List<Any>) {
            update(data as DeletedContactItemModel, payloads)
        }
        
        override fun applyTheme() {
            binding.root.setBackgroundColor(palette.backgroundColor())
            headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(palette.dotColor()))
        }

        fun update(updateObject: DeletedContactItemModel, payloads: List<Any>) {
            setItem(updateObject)
            // The subtitle is hidden on every update, payload or not, so a recycled view never
            // shows it.
            deletedBinding.tvDeletedSubtitle.setGone()

            // A full bind redraws everything. A non-empty payload list leaves the views as they
            // were, and only the stored model changes.
            if (payloads.isEmpty()) {
                // The model stored by setItem above is read back as the holder's item, and its
                // nested result feeds both binders.
                val deleted = (item as DeletedContactItemModel).result.result
                PostViewHolder.bindHeaderData(headerBinding, deleted, false, false, themeV2, false)
                PostViewHolder.bindContentText(contentBinding, deleted, deleted, false, false, false, PostContext(false, false, Screen.LIKED_POSTS))
                
                deletedBinding.icon.loadResource(R.drawable.card_shopping_cart_24dp)
                
                binding.root.applyRipple = false
                binding.header.applyRipple = false
                binding.card.applyRipple = false

                styleHeader(headerBinding)
            } else {
                for (payload in payloads) {
                }
            }
        }
    }
    
    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // The cast throws ClassCastException if the adapter hands over a holder that
        // createViewHolder did not build.
        bind(adapter, holder as DeletedContactViewHolder, position, payloads)
    }

    fun bind(
        adapter: ItemAdapter,
        holder: DeletedContactViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.update(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): DeletedContactViewHolder {
        return DeletedContactViewHolder(view, adapter)
    }

    /**
     * Two items whose nested titles match compare equal even if their other fields differ. This
     * keeps equals consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeletedContactItem) return false
        if (item.result.result.title != other.item.result.result.title) return false
        return true
    }

    override fun hashCode(): Int {
        return item.result.result.title.hashCode()
    }

}
