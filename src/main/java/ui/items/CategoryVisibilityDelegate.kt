/*
 * Renders a service row with a name, an icon, an optional category line and a private-visibility
 * marker, and sends taps to the adapter's report screen. The delegate owns the ServiceItem and
 * hands it to the holder on each bind. The holder stores it, so the click handlers read the item
 * last bound rather than the one present when listeners were attached. List identity comes from
 * the service description, while change detection compares name and icon. A row with the same
 * description but a new name therefore counts as the same item with changed contents.
 */
package ui.items

import com.evtevan.cities.R
import android.view.View
import app.category.PageCategory
import app.lists.ReportScreen
import app.lists.ReportScreenProvider
import app.profile.model.ServiceItem
import app.recycler.RecyclerItemBinder
import app.ui.binding.PhotoItemBinding
import app.ui.images.BaseImageView
import recycling.Recyclable
import app.ui.list.ThemedCardHolder
import app.user.model2.Organization
import app.user.model2.Visibility
import app.extensions.setGone
import app.extensions.setVisibleIf
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AdapterItem

class CategoryVisibilityDelegate(private val item: ServiceItem) :
    RecyclerItemBinder<CategoryVisibilityDelegate.CategoryVisibilityHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_photo_text_layout

    override fun createViewHolder(itemView: View, adapter: ItemAdapter): CategoryVisibilityHolder {
        return CategoryVisibilityHolder(itemView, adapter)
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: CategoryVisibilityHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base binder runs first, then the holder receives the item and the payloads.
        super.bindViewHolder(adapter, holder, position, payloads)
        holder.updateItem(item, payloads)
    }

    /**
     * Reports a change only when the name or icon differs; for example, the same icon with a
     * changed name gives true. Category and visibility are not compared, and other item types fall
     * back to the base rule.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean =
        if (newItem is CategoryVisibilityDelegate) {
            item.serviceName != newItem.item.serviceName ||
                    item.serviceIcon != newItem.item.serviceIcon
        } else super.shouldNotifyChange(newItem)

    /**
     * Equality and hash code use only serviceDescription, so two items with the same description
     * are treated as one entry even if their organization or service differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryVisibilityDelegate) return false
        return item.serviceDescription == other.item.serviceDescription
    }

    override fun hashCode(): Int {
        return item.serviceDescription.hashCode()
    }

    class CategoryVisibilityHolder(itemView: View, adapter: ItemAdapter) :
        ThemedCardHolder(itemView, adapter), Recyclable {

        lateinit var binding: PhotoItemBinding

        lateinit var item: ServiceItem

        private var listener: ReportScreen? = null

        override fun bindViews(view: View) {
            binding = PhotoItemBinding.bind(view)
        }

        override fun setupListeners() {
            // Stays null when the adapter does not provide a report screen, which turns both click
            // handlers into no-ops.
            listener = (adapter as? ReportScreenProvider)?.reportScreen
            binding.root.setOnClickListener(::onPrimaryClick)
            // The whole row and the icon trigger different actions, and both pass the current
            // item's organizationId and service.
            binding.iconOne.setOnClickListener(::onSecondaryClick)
        }

        private fun onPrimaryClick(view: View) {
            listener?.showConfirmation(item.organizationId, item.service)
        }

        private fun onSecondaryClick(view: View) {
            listener?.showPrompt(item.organizationId, item.service)
        }


        /**
         * item must be assigned before the card layout and details are bound, because the click
         * handlers and bindDetails read it. A tap before the first update would hit an
         * uninitialized lateinit property and throw.
         */
        fun updateItem(updateObject: ServiceItem, payloads: List<Any>) {
            item = updateObject
            bindCardLayout(item.positionInfo)
            // A full rebind happens only when no payloads are given. When payloads are present,
            // the details are left as they were last bound.
            if (payloads.isEmpty()) {
                bindDetails()
            } else {
                payloads.forEach {
                    when (it) {
                        //In this point you can partially update your UI and eliminate wasteful updates of ViewHolder
                    }
                }
            }
        }

        private fun bindDetails() {
            binding.subtitleText.text = item.serviceName
            BaseImageView.loadImageV2(binding.photoView, item.serviceIcon)
            // Only Page services show categories and visibility. For example, a Page with no
            // categories hides the category line, and a Page with PRIVATE visibility shows the
            // group. Any other service type hides both, which clears views left over from a
            // recycled Page row.
            when (val service = item.service) {
                is Organization.OrganizationItem.Page -> {
                    // Each category is localized through categoryLabel, and the results are joined
                    // with the default ", " separator.
                    binding.tvCategories.text = service.categories.joinToString(transform = ::categoryLabel)
                    binding.tvCategories.setVisibleIf(service.categories.isNotEmpty())
                    binding.grpVisibility.setVisibleIf(service.visibility == Visibility.PRIVATE)
                }
                else -> {
                    binding.tvCategories.setGone()
                    binding.grpVisibility.setGone()
                }
            }
        }

        private fun categoryLabel(it: PageCategory): CharSequence =
            it.localize()

        override fun onRecycled() {
            /*None*/
        }
    }

}

/** The service row's category line and its private-visibility group. */
private val PhotoItemBinding.tvCategories get() = tvCaption
private val PhotoItemBinding.grpVisibility get() = groupView
