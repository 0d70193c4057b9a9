/*
 * Shows a summary of a FilteredPages selection as a card that can be clicked. The item keeps the
 * selection and passes it to its holder on each bind. The holder writes the page names into the
 * price text and forwards clicks on the details view to the coupon section of a CatalogAdapter.
 * Identity is kept apart from content: all items of this type compare equal, and
 * shouldNotifyChange decides whether a rebind is needed.
 */
package app.adapter.items

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import app.extensions.setSpanSafely
import app.loyalty.FilteredPages
import app.pagemodel.Page
import app.ui.binding.ItemCardBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.dpToPxAsFloat
import graphics.utils.toColorStateList
import adapters.FlexibleItemAdapter as ItemAdapter
import listeners.PostEditor
import items.AbstractItem
import items.AdapterItem
import recycling.Recyclable
import ui.bonus.adapter.CatalogAdapter

class SpannableTextItem(var item: FilteredPages) : AbstractItem<SpannableTextItem.SpannableTextHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_card

    /** Hands the item the filtered pages it shows from now on. */
    fun setGroup(group: FilteredPages) {
        item = group
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: SpannableTextHolder, position: Int, payloads: List<Any>) {
        holder.update(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): SpannableTextHolder =
        SpannableTextHolder(view, adapter)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpannableTextItem) return false
        return true
    }

    override fun hashCode(): Int = SpannableTextItem::class.java.hashCode()

    // Items of this type are always equal; a change of the page selection still triggers a refresh.
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        // Only another SpannableTextItem is compared by its selection, so an unchanged selection
        // causes no refresh. Any other type falls through to the default rule.
        when (other) {
            is SpannableTextItem -> {
                return other.item != item
            }
        }
        return super.shouldNotifyChange(other)
    }

    class SpannableTextHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: ItemCardBinding

        private var listener: PostEditor? = null

        override fun bindViews(view: View) {
            binding = ItemCardBinding.bind(view)
        }

        override fun setupListeners() {
            // The listener is looked up when listeners are set up. Under any other adapter it is
            // null, so the click does nothing.
            listener = (adapter as? CatalogAdapter)?.couponSection
            binding.details.setOnClickListener { listener?.onTextClicked() }
        }

        fun update(updateObject: FilteredPages, payloads: List<Any>) {
            // Only Page entries are named, joined with the default ", " separator, and a blank
            // result falls back to the page_name_any string. For example, pages A and B give "A,
            // B".
            val names = updateObject.pages.filterIsInstance<Page>().joinToString(transform = { page -> page.toNameText() })
                .takeIf { !it.isBlank() } ?: itemView.context.getString(R.string.page_name_any)
            // When myBwSelected is set, the text is the my_businesses string followed by the names
            // in brackets, and only the leading my_businesses part is bold. Otherwise it is just
            // the joined labels, with the same fallback.
            binding.price.text = if (updateObject.myBwSelected) {
                val myBusinesses = itemView.context.getString(R.string.my_businesses)
                SpannableString("$myBusinesses ($names)").apply {
                    setSpanSafely(StyleSpan(Typeface.BOLD), 0, myBusinesses.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            else updateObject.pages.filterIsInstance<Page>().joinToString(transform = { page -> page.toNameLabel() })
                .takeIf { !it.isBlank() } ?: itemView.context.getString(R.string.page_name_any)
        }

        private fun Page.toNameText(): CharSequence = name
        private fun Page.toNameLabel(): CharSequence = name

        override fun applyTheme() {
            binding.details.background = theme.createRipple(FloatArray(8) { 16.dpToPxAsFloat() })
            binding.photo.imageTintList = theme.textColor.toColorStateList()
            binding.icon.imageTintList = theme.accentTint()
            binding.title.setTextColor(theme.accentColor)
        }
    }
}
