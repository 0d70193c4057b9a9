/*
 * Shows a fixed icon row that carries no data of its own. Tapping it passes the row's content view
 * to a PostSelectionPopUpListener obtained from a PostSelectionProvider adapter. Each bind passes
 * Unit, and any two instances compare equal, so the adapter treats them all as one row.
 */
package app.cities.sections

import android.view.View
import app.shortcuts.PostSelectionPopUpListener
import app.shortcuts.PostSelectionProvider
import app.ui.binding.IconItemBinding
import recycling.Recyclable
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class PostSelectionItem : AbstractFlexibleItem<PostSelectionItem.ViewHolder>() {

    override fun getLayoutRes() = R.layout.icon_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.updateItem(Unit, payloads)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Any two PostSelectionItem instances are equal, because there is no state to compare.
        if (other !is PostSelectionItem) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash depends only on the class, which agrees with equals treating every instance as
        // equal.
        return PostSelectionItem::class.java.hashCode()
    }

    class ViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {

        lateinit var binding: IconItemBinding

        private var selection: Unit? = null

        private var listener: PostSelectionPopUpListener? = null

        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = IconItemBinding.bind(view)
        }

        override fun setupListeners() {
            // Taken from the adapter only if it is a PostSelectionProvider; otherwise clicks do
            // nothing.
            listener = (adapter as? PostSelectionProvider)?.postSelectionPopUpListener

            // The click is attached to rlContent rather than the root, so only taps on that view
            // reach the listener.
            binding.rlContent.setOnClickListener { onPostSelectionClicked(this) }
        }

        fun updateItem(updateObject: Unit, payloads: MutableList<Any>) {
            selection = updateObject
        }

        private fun onPostSelectionClicked(holder: ViewHolder) {
            // Passes the tapped content view to the listener's onShowPostSelectionPopUpClicked.
            listener?.onShowPostSelectionPopUpClicked(holder.binding.rlContent)
        }
    }
}
