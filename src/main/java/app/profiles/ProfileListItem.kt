/*
 * Displays the chosen pages as one list row that holds its own nested list. ProfileListItem owns
 * the mutable page list; on bind it passes that list to its view holder, which feeds it to a
 * nested ProfileAdapter laid out with a flexbox manager. When the list has no pages, the holder
 * shows an empty view instead.
 */
package app.profiles

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleIf
import app.listener2.ChangeListener
import app.pagemodel.Page
import app.ui.binding.RecyclerListBinding4
import app.ui.theme.ThemeDrawables
import com.evtevan.cities.core.ui.adapter.FlexibleFlexboxLayoutManager
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.toColorStateList
import recycling.Recyclable
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class ProfileListItem(var items: MutableList<Page>) :
        AbstractFlexibleItem<RecyclerView.ViewHolder>() {
    fun bind(adapter: FlexibleAdapter<IFlexible<*>>, holder: ProfileListViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.updateItems(this.items, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ProfileListViewHolder {
        return ProfileListViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.profile_list

    /**
     * Any two ProfileListItem instances count as equal, so the outer adapter treats a replacement
     * as the same row; whether that row rebinds is decided by shouldNotifyChange.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileListItem) return false
        return true
    }

    override fun hashCode(): Int {
        return ProfileListItem::class.java.hashCode()
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bind(adapter, holder as ProfileListViewHolder, position, payloads)
    }

    /**
     * Rebinds only when the page lists differ by content, for example [A] against [A, B].
     */
    override fun shouldNotifyChange(item: IFlexible<*>): Boolean {
        if(item is ProfileListItem) {
            return this.items != item.items
        }
        return super.shouldNotifyChange(item)
    }

    inner class ProfileListViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) :
            AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        lateinit var binding: RecyclerListBinding4
        
        private var selection: ChangeListener? = null
        
        /**
         * Each holder owns its own nested adapter, and updateItems replaces that adapter's data on
         * every bind.
         */
        private val profilesAdapter = ProfileAdapter()

        init {
            val recyclerView = this.binding.rvItems
            recyclerView.layoutManager = FlexibleFlexboxLayoutManager(view.context)
            profilesAdapter.selection = this.selection
            recyclerView.adapter = profilesAdapter
        }
        
        override fun tintIcon() {
            this.binding.icon.imageTintList = this.themeDrawables.getPrimaryColor().toColorStateList()
        }

        /**
         * Builds the binding from the row view and gives the root a corner drawable for the bottom
         * position.
         */
        override fun bindViews(view: View) {
            this.binding = RecyclerListBinding4.bind(view)
            this.binding.root.background =
                    this.themeDrawables.createCornerDrawable(
                            ThemeDrawables.CornerPosition.BOTTOM)
        }

        /**
         * Reads the listener only when the owning adapter is a ProfileSearchAdapter; with any
         * other adapter, selection becomes null.
         */
        override fun updateSelection() {
            selection = (adapter as? ProfileSearchAdapter)?.selection          
        }

        /**
         * The two visibility calls are complementary: an empty list hides the recycler and shows
         * llEmptyView, a non-empty one does the reverse; payloads are not used.
         */
        fun updateItems(updateObject: MutableList<Page>, payloads: MutableList<Any>) {            
            this.profilesAdapter.updateProfiles(updateObject)
            val recyclerView = this.binding.rvItems
            recyclerView.setVisibleIf(updateObject.isNotEmpty())
            val emptyView = this.binding.llEmptyView
            emptyView.setVisibleIf(updateObject.isEmpty())
        }
    }
}
