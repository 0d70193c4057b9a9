package app.ui.items

import eu.davidea.flexibleadapter.items.IFlexible

import android.view.View
import app.ui.binding.ImageTextRowBinding
import click.ItemClickListener
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.pagemodel.Page
import pager.ItemsAdapter
import recycling.Recyclable
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * List item that shows a [Page] with its name and image.
 *
 * @property item The underlying model to show.
 */
class ItemModel(
  private var item: Page
) : AbstractFlexibleItem<ItemModel.ViewHolder>() {
  /**
   * Bind the given `payloads` to a `viewHolder` which will be used to display an item / element of a list of items.
   *
   * @param adapter: The adapter holding this item
   * @param holder: The current ViewHolder which has to be bound by the items
   * @param position: The current position in the adapter
   * @param payloads: The payloads for the current object which was used to populate the change set
   */
  override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
    holder.bindItem(item, payloads)
  }

  /**
   * The layout res `item_image_text_row`.
   */
  override fun getLayoutRes(): Int =
    R.layout.item_image_text_row

  /**
   * Creates the [ViewHolder] for the given view.
   */
  override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ViewHolder =
    ViewHolder(view, adapter)

  /**
   * @param other: The object to be compared with this item
   * @return `true` if classes are the same and the models are equal
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ItemModel) {
      return false
    }
    // equals and hashCode both depend only on item, so rows showing equal pages are equal and hash
    // alike.
    return item == other.item
  }

  /**
   * The model hash code.
   */
  override fun hashCode(): Int =
    item.hashCode()

  /**
   * View holder showing the name and image of a [Page].
   *
   * @property listener Taken from the adapter; it is called with the [item] when the row is clicked.
   */
  class ViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<*>>
  ) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

    /**
     * Apply the background from the theme to the [view's][binding] root view.
     */
    override fun applyTheme() {
      binding.root.background = theme.itemBackground()
    }

    private var listener: ItemClickListener? = null

    /**
     * Bind the binding in this implementation of [AbstractThemedImageLoaderViewHolder] to allow to access it.
     *
     * @param view: The view for the binding
     */
    override fun bindViews(view: View) {
      // applyBackground, setupClickListener and bindItem all use the lateinit binding, so they
      // fail if this has not run first.
      binding = ImageTextRowBinding.bind(view)
    }

    /**
     * Takes the listener from [ItemsAdapter.selection] and calls it with the [item] on clicks of the row.
     */
    override fun setupListeners() {
      // The listener is read once, here. If the adapter is not an ItemsAdapter, the listener stays
      // null and clicks do nothing.
      listener = (adapter as? ItemsAdapter)?.selection

      binding.root.setOnClickListener {
        // The item is read at click time, so the click reports the page bound last, not the one
        // present at setup. A click before the first bindItem throws, because item is lateinit.
        listener?.onItemClicked(item)
      }
    }

    /**
     * A ViewBinding instance.
     */
    private lateinit var binding: ImageTextRowBinding

    /**
     * The model to be bound.
     */
    lateinit var item: Page

    /**
     * Bind the data.
     *
     * @param updateObject The item associated with the view
     * @param payloads A list of payloads that update something specific
     */
    fun bindItem(
      updateObject: Page,
      payloads: MutableList<Any>
    ) {
      // The click handler reads this field, so it must be updated on every bind.
      item = updateObject

      with(binding) {
        label.text = item.name
        image.loadImage(item)
      }
    }
  }
}
