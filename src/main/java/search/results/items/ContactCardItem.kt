/*
 * Shows a park search result as a rounded contact card in a flexible adapter list. The header and
 * post text sit on the footer layout, and the acronym, name and subtitle sit on the card layout.
 * The item stores the result and passes it to its holder on each bind. initViews wires the nested
 * bindings once, bindUpdate fills them, and applyTheme colours the root and the header dot.
 * Equality and hashing use only the inner result title.
 */
package search.results.items

import android.graphics.drawable.ShapeDrawable
import android.view.View
import app.extensions.setGone
import app.feed2.PostViewHolder
import app.insights.StatEvent
import app.ui.binding.AcronymTextsBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.RoundedLayoutBinding
import app.ui.shape.ColoredOvalShape
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import search2.ParkResult

class ContactCardItem(private val vhu: ParkResult) : AbstractItem<ContactCardItem.ContactCardViewHolder>() {
    override fun bindViewHolder(adapter: ItemAdapter, holder: ContactCardViewHolder, position: Int, payloads: List<Any>) {
        holder.bindUpdate(vhu, payloads)
    }

    override fun getLayoutRes(): Int = R.layout.search_result_contact_card

    override fun createViewHolder(view: View, adapter: ItemAdapter): ContactCardViewHolder {
        return ContactCardViewHolder(view, adapter)
    }

    /**
     * Two cards with the same inner title are equal even if their other fields differ, which
     * matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactCardItem) return false

        if (vhu.result.result.title != other.vhu.result.result.title) return false

        return true
    }

    override fun hashCode(): Int {
        return vhu.result.result.title.hashCode()
    }

    class ContactCardViewHolder(view: View, adapter: ItemAdapter) :
            ThemedItemViewHolder<ParkResult>(view, adapter, null) {
        /**
         * These bindings are assigned in initViews and read by applyTheme and bindUpdate, which
         * therefore must follow it; an earlier read throws UninitializedPropertyAccessException.
         */
        private lateinit var binding: RoundedLayoutBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var contactBinding: AcronymTextsBinding

        // called to apply the themes to the view
        override fun applyTheme() {
            binding.root.setBackgroundColor(theme.backgroundColor())
            headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(theme.dotColor()))
        }

        fun bindUpdate(updateObject: ParkResult, payloads: List<Any>) {
            item = updateObject
            // Only a bind without payloads rewrites the views, and item is stored first in every
            // case.
            if (payloads.isEmpty()) {
                val item = item.result.result
                PostViewHolder.bindHeaderData(
                        headerBinding,
                        item,
                        false,
                        false,
                        themeV2,
                        false
                )
                // The inner result serves as both content arguments, and the context passed marks
                // the liked posts screen.
                PostViewHolder.bindContentText(
                        contentBinding,
                        item,
                        item,
                        false,
                        false,
                        false,

                        postContext = StatEvent.PostContext(
                                false,
                                false,
                                StatEvent.Screen.LIKED_POSTS
                        )
                )
                // The acronym view is bound to the whole info object and the name is always
                // assigned, while the subtitle goes through setTextOrHide instead of a plain
                // assignment.
                with(contactBinding){
                    acronym.bind(item.resource.info)
                    textSecond.text = item.resource.info.name
                    textFirst
                            .setTextOrHide(item.resource.info.subtitle)
                }
                binding.root.applyRipple = false
                binding.footerLayout .applyRipple = false
                binding.cardLayout.applyRipple = false
                // The header is styled last, after its data has been bound.
                styleHeader(headerBinding)
            } else {
                payloads.forEach { payload ->

                }
            }
        }

        override fun bindItem(item: ParkResult, payloads: List<Any>) {
            // Routed through bindUpdate so both bind paths behave the same.
            bindUpdate(updateObject = item, payloads = payloads)
        }

        override fun initViews(view: View) {
            binding = RoundedLayoutBinding.bind(view)
            // The header sits inside footerLayout and is looked up by id. The content binding
            // wraps footerLayout, and the contact fields use cardLayout.
            headerBinding = ProfileHeaderBinding2.bind(binding.footerLayout.findViewById(R.id.profile_info_pic_time))
            contentBinding = PhotoCollectionItemBinding.bind(binding.footerLayout)
            contactBinding = AcronymTextsBinding.bind(binding.cardLayout)
            contentBinding.postTextView.movementMethod = null
            binding.root.applyRipple = false
            headerBinding.root.applyRipple = false

            // The footer row and the more button are hidden once here, not on each bind.
            binding.llFooter.setGone()

            headerBinding.ivMore.setGone()
        }
    }
}
