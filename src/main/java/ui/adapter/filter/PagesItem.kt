/*
 * Shows one VhuHeader as a radio option that lists the chosen pages or, when there are none, an
 * empty-state prompt with an add action. All PagesItem instances are equal and hash alike, so the
 * adapter treats any two of them as the same row. Whether to rebind depends on the VhuHeader's own
 * equality. The view holder takes a PageListener from the adapter's footer and sends it selection
 * taps and activation taps. The file-private extension properties at the end give the generic
 * RadioOptionBinding views the names this row uses.
 */
package ui.adapter.filter

import listeners.PageListener
import app.extensions.setVisibleIf
import app.pagemodel.Page
import app.ui.binding.RadioOptionBinding
import app.vhu.state.VhuHeader
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.toColorStateList
import recycling.Recyclable
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import ui.list.SearchableItemList
import items.AbstractItem
import items.AdapterItem
import android.view.View

class PagesItem(item: VhuHeader) : AbstractItem<PagesItem.PagesViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.radio_option

    private val item: VhuHeader

    init {
        this.item = item
    }

    /**
     * Rebinds when the two headers are unequal by VhuHeader's equals.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other !is PagesItem) {
            super.shouldNotifyChange(other)
        } else item != other.item
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: PagesViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): PagesViewHolder {
        return PagesViewHolder(view, adapter)
    }

    /**
     * Any two PagesItem objects are equal whatever header they hold, and hashCode keeps to this by
     * hashing only the class.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        return if (obj !is PagesItem) false else true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    class PagesViewHolder : AbstractThemedImageLoaderViewHolder, Recyclable {
        lateinit var binding: RadioOptionBinding

        private lateinit var item: VhuHeader
        /**
         * Null unless the adapter is a SearchableItemList, and then no tap reaches a listener.
         */
        private var pageListener: PageListener? = null

        constructor(view: View, adapter: ItemAdapter) : super(view, adapter) {}

        protected override fun bindViews(v: View) {
            binding = RadioOptionBinding.bind(v)
        }

        protected override fun setupListeners() {
            val listener = adapter
            pageListener = if (listener is SearchableItemList) listener.footer else null

            binding.root.setOnClickListener { this.onRootClick(it) }
            binding.radioButton.setOnClickListener { this.onCheckClick(it) }
            binding.startIcon.setOnClickListener { this.onPhotoClick(it) }
            binding.tvAdd.setOnClickListener { this.onAddClick(it) }
        }

        private fun onRootClick(view: View?) {
            notifySelected()
        }

        private fun onCheckClick(view: View?) {
            notifySelected()
        }

        /**
         * Fires only while the header is unselected, so tapping an option that is already selected
         * sends nothing.
         */
        private fun notifySelected() {
            if (!item.isSelected) {
                pageListener?.onPageSelected()
            }
        }

        /**
         * The photo icon and the add text both call onPageActivated.
         */
        private fun onPhotoClick(buttonView: View?) {
            pageListener?.onPageActivated()
        }

        private fun onAddClick(buttonView: View?) {
            pageListener?.onPageActivated()
        }

        fun bindItem(updateObject: VhuHeader, payloads: MutableList<Any>) {
            item = updateObject

            // Runs on every bind, payloads or not. joinToString uses ", " by default, so pages
            // named A and B show as "A, B".
            binding.tvPages.setText(item.pages.joinToString { item1 -> nameOf(item1) })
            if (payloads.isEmpty()) {
                updateViews()
            } else {
                // Only AdapterPayload.CHANGE refreshes colours and visibility, and any other
                // payload leaves them as last drawn.
                for (payload in payloads) {
                    when (payload) {
                        AdapterPayload.CHANGE -> updateViews()
                    }
                }
            }
        }

        private fun nameOf(page: Page.ServicedPage): CharSequence {
            return page.name
        }

        /**
         * When selected, the radio tint is primary and the texts use icon or text colours. When
         * unselected, everything turns accent.
         */
        private fun updateViews() {
            binding.radioButton.setChecked(item.isSelected)
            binding.radioButton.setButtonTintList(
                (if (item.isSelected) theme.primaryColor else theme.accentColor).toColorStateList())

            binding.captionText.setTextColor(
                if (item.isSelected) theme.iconColor else theme.accentColor)
            binding.tvExplanation.setTextColor(
                if (item.isSelected) theme.textColor else theme.accentColor)
            binding.tvPages.setTextColor(
                if (item.isSelected) theme.iconColor else theme.accentColor)
            binding.tvTitle.setTextColor(
                if (item.isSelected) theme.textColor else theme.accentColor)
            binding.tvEmptyExplanation.setTextColor(
                if (item.isSelected) theme.textColor else theme.accentColor)

            // The selected tint uses the theme's default state list, and the unselected tint is
            // built from the accent colour.
            binding.ivImage.imageTintList =
                if (item.isSelected) theme.defaultColorStates else theme.accentColor.toColorStateList()

            // Empty-state views while no page is chosen, the page list otherwise
            binding.ivImage.setVisibleIf(item.pages.isEmpty())
            binding.tvTitle.setVisibleIf(item.pages.isEmpty())
            binding.tvEmptyExplanation.setVisibleIf(item.pages.isEmpty())
            binding.tvAdd.setVisibleIf(item.pages.isEmpty())
            binding.tvExplanation.setVisibleIf(!item.pages.isEmpty())
            binding.tvPages.setVisibleIf(!item.pages.isEmpty())
        }

        /**
         * Sets starting tints that updateViews replaces for the radio button and image on each
         * bind. The start icon and the add text keep these tints.
         */
        override fun applyTheme() {
            binding.radioButton.setButtonTintList(theme.primaryColor.toColorStateList())
            binding.startIcon.imageTintList = theme.defaultColorStates
            binding.ivImage.imageTintList = theme.primaryColor.toColorStateList()
            binding.tvAdd.setTextColor(theme.defaultColorStates)
        }

    }
}

/** The pages option's own views: empty-state image, title and explanation, add action, and the picked pages. */
private val RadioOptionBinding.ivImage get() = endIcon
private val RadioOptionBinding.tvTitle get() = primaryText
private val RadioOptionBinding.tvEmptyExplanation get() = secondaryText
private val RadioOptionBinding.tvAdd get() = detailText
private val RadioOptionBinding.tvExplanation get() = statusText
private val RadioOptionBinding.tvPages get() = valueText
