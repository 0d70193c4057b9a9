/*
 * Binds a user's organization into a list row whose card shape follows its position. A tap on the
 * row reports the organization name as a message to the adapter's ReportScreen. Rows are
 * identified by organization name, and only a changed description asks for a rebind.
 */
package ui.items

import android.view.View
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.ui.list.ThemedCardHolder
import recycling.Recyclable
import app.recycler.RecyclerItemBinder
import app.profile.model.UserProfileOrganization
import app.lists.ReportScreen
import app.lists.ReportScreenProvider
import app.ui.binding.IconTextRowBinding3
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AdapterItem
import com.evtevan.cities.R

class SwipeRefreshItem(
        private val item: UserProfileOrganization
) : RecyclerItemBinder<SwipeRefreshItem.SwipeRefreshViewHolder>() {

    override fun bindViewHolder(adapter: ItemAdapter, holder: SwipeRefreshViewHolder, position: Int, payloads: MutableList<Any>) {
        super.bindPayloads(adapter, holder, position, payloads)
        holder.bindUpdate(item, payloads)
    }

    override fun getLayoutRes()  = R.layout.list_item_user_organization

    /**
     * Identity is the organization name, so two organizations with the same name count as one item
     * even when their other fields differ.
     */
    override fun hashCode() = item.organizationName.hashCode()

    override fun equals(other: Any?) = other is SwipeRefreshItem && (item.organizationName == other.item.organizationName)

    override fun createViewHolder(view: View, adapter: ItemAdapter): SwipeRefreshViewHolder = SwipeRefreshViewHolder(view, adapter)

    /**
     * Only the description is compared, because it is the only text the row shows. A new position
     * does not trigger a change, even though bindCardLayout reads positionInfo.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        return if (newItem is SwipeRefreshItem) {
            item.organizationDescription != newItem.item.organizationDescription
        } else {
            super.shouldNotifyChange(newItem)
        }
    }

    /**
     * ViewHolder
     */
    class SwipeRefreshViewHolder(view: View, adapter: ItemAdapter) : ThemedCardHolder(view, adapter), Recyclable
    {

        lateinit var binding: IconTextRowBinding3

        private var listener: ReportScreen? = null

        lateinit var item: UserProfileOrganization

        lateinit var refreshLayout: CircularProgressDrawable

        override fun setupListeners() {
            // Null when the adapter provides no ReportScreen, and then taps do nothing.
            listener = (adapter as? ReportScreenProvider)?.getReportScreen()
            binding.root.setOnClickListener { onItemClick(this, it) }
        }

        override fun bindViews(rootView: View) {
            binding = IconTextRowBinding3.bind(rootView)
            refreshLayout = themeHelper.createProgressDrawable()
        }

        override fun onRecycled() {}

        private fun onItemClick(holder: SwipeRefreshViewHolder, view: View) {
            holder.listener?.showMessage(holder.item.organizationName)
        }

        // Sets item before anything reads it. onItemClick reads its organization name, so a tap
        // before the first bindUpdate throws.
        fun bindUpdate(updateObject: UserProfileOrganization, payloads: MutableList<Any>) {

            item = updateObject

            // Card layout follows position, so it is rebound on every update. The title is rebound
            // on a full bind and on a change payload, since the description is all it shows.
            bindCardLayout(item.positionInfo)

            if (payloads.isEmpty()) {
                bindTitle()
            } else {
                bindTitle()
                for (payload in payloads) {}
            }
        }

        private fun bindTitle() {
            binding.text1.text = item.organizationDescription
        }

    }

}
