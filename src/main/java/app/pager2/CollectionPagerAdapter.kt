/*
 * Pager adapter whose rows are ProductDelegate values, each wrapping one RedeemedCoupon. Both
 * update paths convert the whole list one-to-one before passing it to the ItemAdapter base, either
 * as a new data set or appended at the current item count. Bubble text is always null.
 */
package app.pager2

import adapters.ItemAdapter
import app.loyalty.RedeemedCoupon
import app.ui.stamp.ProductDelegate

class CollectionPagerAdapter(
    items: List<ProductDelegate> = mutableListOf(),
    mode: Any? = null,
    haveEmptyItem: Boolean = false
) : ItemAdapter(
    items = items,
    clickMode = mode,
    haveEmptyItem = haveEmptyItem,
) {
    fun updateItems(items: List<RedeemedCoupon>) {
        updateDataSet(toItemModels(items))
    }

    // Appends the converted items after the current last position
    fun replaceItems(items: List<RedeemedCoupon>) {
        addItems(getItemCount(), toItemModels(items))
    }

    fun toItemModel(item: RedeemedCoupon): ProductDelegate {
        return ProductDelegate(item)
    }

    fun toItemModels(items: List<RedeemedCoupon>): List<ProductDelegate> {
        return items.map(::toItemModel)    }

    override fun onCreateBubbleText(position: Int): String? {
        return null
    }
}
