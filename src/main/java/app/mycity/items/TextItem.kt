/*
 * Displays a markdown node as plain text in a rounded text row of a FlexibleAdapter list. The item
 * keeps the node and passes it to its holder, which writes the node's plain text into the text
 * view on each bind.
 */
package app.mycity.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.markdown.Node
import app.ui.binding.RoundedTextBinding2
import recycling.Recyclable
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class TextItem(private val item: Node) : AbstractFlexibleItem<TextItem.TextViewHolder>() {

  class TextViewHolder(
    view: View,
    flexibleAdapter: FlexibleAdapter<IFlexible<*>>,
  ) : AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {

    private lateinit var item: Node
    lateinit var binding: RoundedTextBinding2
    override fun onRecycled() {

    }

    override fun bindViews(view: View) {
      binding = RoundedTextBinding2.bind(view)
    }

    /**
     * Only the node's plain text is shown, so any formatting in the node does not appear in the
     * row.
     */
    public fun bindData(updateObject: Node, payloads: MutableList<*>) {
      item = updateObject
      binding.textView.text = item.plainText()
    }
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<*>>,
    holder: TextViewHolder,
    position: Int,
    payloads: MutableList<Any>,
  ) {
    holder.bindData(item, payloads)
  }

  override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) =
    TextViewHolder(view, adapter)

  override fun getLayoutRes(): Int = R.layout.rounded_text

  /**
   * Two items are equal when their nodes are equal, and hashCode uses the same node so the two
   * stay consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextItem) return false
    if (item != other.item) return false
    return true
  }

  override fun hashCode(): Int {
    return item.hashCode()
  }
}
