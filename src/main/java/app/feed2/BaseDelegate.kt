/*
 * Makes every delegate in this sealed family expose its item state as a Builder.
 */
package app.feed2

import androidx.recyclerview.widget.RecyclerView
import feed.model.Builder
import items.AbstractItem

sealed class BaseDelegate<VH : RecyclerView.ViewHolder> : ItemStateHolder<VH>() {
    abstract override fun getItemState(): Builder
}
