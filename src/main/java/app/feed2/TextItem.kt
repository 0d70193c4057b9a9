/*
 * Shows a post category's name as a clickable label and reports a click to a FilterView taken from
 * the adapter. bindViewHolder routes to bindUpdate, which stores the model and sets the label only
 * when there are no payloads. The separate bindView path only calls refresh, which hands the
 * holder to ViewHolderUtils.recycle. shouldNotifyChange compares categoryName to decide on a
 * redraw.
 */
package app.feed2

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.R
import app.ui.binding.LabelBinding3
import app.ui.list.ThemedCardHolder
import contracts.FilterProvider
import contracts.FilterView
import feed.model.PostCategoryModel
import recycling.Recyclable
import recycling.ViewHolderUtils
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class TextItem(
    private val vhu: PostCategoryModel,
) : AbstractItem<TextItem.TextItemViewHolder>() {

  @LayoutRes override fun getLayoutRes(): Int = R.layout.link_text_item

  fun bindView(adapter: ItemAdapter?, holder: RecyclerView.ViewHolder, index: Int) {
    bindItem(adapter!!, holder as TextItemViewHolder, index)
  }

  override fun bindViewHolder(
      adapter: ItemAdapter,
      holder: TextItemViewHolder,
      index: Int,
      payloads: MutableList<Any>,
  ) {
    bindWithPayloads(adapter!!, holder as TextItemViewHolder, index, payloads!!)
  }

  fun bindWithPayloads(adapter: ItemAdapter, holder: TextItemViewHolder, i: Int, payloads: List<*>) {
    // Every call goes to bindUpdate, which redraws the label only when the payload list is empty.
    holder.bindUpdate(vhu, payloads)
  }

  fun bindItem(adapter: ItemAdapter, holder: TextItemViewHolder, i: Int) {
    // This path writes no data to the views; it only hands the holder to ViewHolderUtils.recycle.
    holder.refresh()
  }

  override fun createViewHolder(itemView: View, adapter: ItemAdapter): TextItemViewHolder =
      TextItemViewHolder(itemView, adapter)

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is TextItem) {
      return false
    }

    // Identity rests only on category.id, while content changes compare categoryName.
    if (vhu.category.id != other.vhu.category.id) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    return vhu.category.id.hashCode()
  }

  class TextItemViewHolder(
      itemView: View,
      adapter: ItemAdapter,
  ) : ThemedCardHolder(itemView, adapter), Recyclable {

    private lateinit var binding: LabelBinding3
    /**
     * Stays null when the adapter is not a FilterProvider, and then clicks do nothing.
     */
    private var clickListener: FilterView? = null
    /**
     * Set by bindUpdate and read by onItemClicked, so the holder must be bound before the first
     * click.
     */
    private lateinit var item: PostCategoryModel

    override fun bindViews(itemView: View) {
      binding = LabelBinding3.bind(itemView)
    }

    override fun applyTheme() {}

    override fun setupListeners() {
      clickListener = (adapter as? FilterProvider)?.getFilterView()
      binding.root.setOnClickListener(::onItemClicked)
    }

    private fun onItemClicked(v: View) {
      clickListener?.showFilter(item.category)
    }

    fun refresh() {
      ViewHolderUtils.recycle(this)
    }

    fun bindUpdate(updateObject: PostCategoryModel, payloads: List<*>) {
      // item is replaced even when payloads are present, so a later click uses the new category
      // while the label keeps its old text.
      item = updateObject
      if (payloads.isEmpty()) {
        binding.label.text = item.categoryName
      }
    }
  }

  override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
    if (newItem is TextItem) {
      // Only a changed categoryName makes the list rebind. Other fields of the model do not
      // trigger a redraw.
      return vhu.categoryName != newItem.vhu.categoryName
    }
    return super.shouldNotifyChange(newItem)
  }
}
