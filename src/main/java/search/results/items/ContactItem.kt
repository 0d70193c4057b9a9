/*
 * Shows one PierResult as a rounded card in a flexible-adapter list, reusing the feed's post
 * header and content binders. createViewHolder builds a ContactViewHolder, and its bindViews wires
 * four view bindings once. bindViewHolder then casts the holder and passes the wrapped result to
 * update. update stores the result on the holder. Only on a full bind without payloads does it
 * fill the header, text, icon and subtitle from the nested result. Item identity for equals and
 * hashCode rests solely on the nested result's title.
 */
package search.results.items

import adapters.FlexibleItemAdapter as ItemAdapter
import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setGone
import app.feed2.PostViewHolder
import app.ui.binding.IconTitleBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.RoundedFooterBinding
import app.ui.images.loadResource
import app.ui.shape.ColoredOvalShape
import items.AbstractItem
import app.insights.StatEvent.PostContext
import app.insights.StatEvent.Screen
import search2.PierResult

class ContactItem(private val item: PierResult) :
    AbstractItem<RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.rounded_footer_layout

    class ContactViewHolder(itemView: View, adapter: ItemAdapter) :
        ThemedItemViewHolder<PierResult>(itemView, adapter) {
        
        /**
         * These four are set in bindViews; reading any of them before that runs throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var binding: RoundedFooterBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var contactFolderBinding: IconTitleBinding

        override fun bindViews(itemView: View) {
            binding = RoundedFooterBinding.bind(itemView)
            // The outer binding must exist first. The header binding is looked up inside its
            // footerLayout, the content binding wraps that same layout, and the folder binding
            // wraps roundedLayout.
            headerBinding = ProfileHeaderBinding2.bind(binding.footerLayout.findViewById(R.id.headerLayout))
            contentBinding = PhotoCollectionItemBinding.bind(binding.footerLayout)
            contactFolderBinding = IconTitleBinding.bind(binding.roundedLayout)
            
            // Clearing the movement method drops link and scroll handling on the post text.
            contentBinding.postTextView.movementMethod = null
            
            binding.root.applyRipple = false
            headerBinding.root.applyRipple = false
            binding.llFooter.setGone()
            headerBinding.ivMore.setGone()
        }

        /**
         * Casts the generic data, so anything but a PierResult throws ClassCastException.
         */
        override fun bind(data: Any, payloads: List<Any>) {
            update(data as PierResult, payloads)
        }
        
        override fun applyTheme() {
            binding.root.setBackgroundColor(palette.backgroundColor())
            headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(palette.dotColor()))
        }

        fun update(updateObject: PierResult, payloads: List<Any>) {
            // The result is stored first and then read back below as the holder's item, rather
            // than through the updateObject parameter.
            setItem(updateObject)

            // A full bind redraws everything. A non-empty payload list leaves the views as they
            // were, and only the stored item changes.
            if (payloads.isEmpty()) {
                // Throws ClassCastException if the stored item is not a PierResult.
                val contactFolder = (item as PierResult).result.result
                PostViewHolder.bindHeaderData(headerBinding, contactFolder, false, false, themeV2, false)
                PostViewHolder.bindContentText(contentBinding, contactFolder, contactFolder, false, false, false, PostContext(false, false, Screen.LIKED_POSTS))
                
                contactFolderBinding.icon.loadResource(R.drawable.bg_rounded_item)
                // The subtitle text comes from the nested result's resource details, not from its
                // title.
                contactFolderBinding.subtitle.text = contactFolder.resource.details.resource
                
                binding.root.applyRipple = false
                binding.footerLayout.applyRipple = false
                binding.roundedLayout.applyRipple = false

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
        bind(adapter, holder as ContactViewHolder, position, payloads)
    }

    fun bind(
        adapter: ItemAdapter,
        holder: ContactViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.update(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): ContactViewHolder {
        return ContactViewHolder(view, adapter)
    }

    /**
     * Two items whose nested titles match compare equal even if their other fields differ. This
     * keeps equals consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactItem) return false
        if (item.result.result.title != other.item.result.result.title) return false
        return true
    }

    override fun hashCode(): Int {
        return item.result.result.title.hashCode()
    }

}
