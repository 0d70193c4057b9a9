/*
 * A list row with no data of its own: it shows a fixed label layout, binds nothing per position,
 * and turns a tap on its root view into an action-button callback on the search click listener,
 * which the adapter supplies only when it is a SearchAdapterHost.
 */
package recentsearch.items

import android.view.View
import app.ui.binding.LabelBinding2
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import search.SearchAdapterHost
import search.SearchClickListener
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class ActionButtonItem : AbstractItem<ActionButtonItem.ActionButtonViewHolder>() {
  override fun getLayoutRes(): Int = R.layout.label

  override fun createViewHolder(
    view: View,
    adapter: ItemAdapter
  ): ActionButtonViewHolder = ActionButtonViewHolder(view, adapter)

  override fun bindViewHolder(
    adapter: ItemAdapter,
    holder: ActionButtonViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
  }

  /**
   * Any two ActionButtonItem instances are equal because the class has no fields to compare, and
   * hashCode agrees by hashing the class alone.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    return true
  }

  override fun hashCode(): Int = javaClass.hashCode()

  /**
   * Since every ActionButtonItem equals every other, this gives false for another action button
   * and true for any other item type.
   */
  override fun shouldNotifyChange(other: AdapterItem): Boolean = this != other

  class ActionButtonViewHolder(
    view: View,
    adapter: ItemAdapter
  ) : AbstractThemedImageLoaderViewHolder(view, adapter) {

    private lateinit var binding: LabelBinding2
    private var listener: SearchClickListener? = null
    private fun onItemClick(
      holder: ActionButtonViewHolder,
      view: View
    ) {
      holder.listener?.onActionButtonClick()
    }

    override fun onViewRecycled() {}

    override fun bindViews(view: View) {
      binding = LabelBinding2.bind(view)
    }

    override fun setupListeners() {
      // Stays null when the adapter is not a SearchAdapterHost, and taps then do nothing.
      listener = (adapter as? SearchAdapterHost)?.searchClickListener
      binding.root.setOnClickListener { view -> onItemClick(this, view) }
    }
  }
}
