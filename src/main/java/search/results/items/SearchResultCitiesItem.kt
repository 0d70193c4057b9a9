/*
 * Renders a list of guide results as one panel holding up to three city cards, each with an image,
 * a title, a type and a region line. The item keeps the list, compares items by it, and passes it
 * to CitiesViewHolder.update on every bind, after bindViews has created the four bindings.
 * setupListeners takes the click listener from the adapter. A click on a card maps back to the
 * guide at the same index in the list last passed to update.
 */
package search.results.items

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.extensions.removeLeadingComma
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.ui.binding.PanelBinding
import app.ui.binding.StatusCardBinding
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.DotView
import com.evtevan.v2.core.ui.views.TextView
import com.evtevan.v2.core.ui.views.image.PhotoView
import app.ui.images.loadImageV2
import listeners.ClickListenerHost
import search.SearchClickListener
import items.AbstractItem
import items.AdapterItem
import recycling.Recyclable
import search2.SearchResult

class SearchResultCitiesItem(private val vhu: List<SearchResult.Guide>) : AbstractItem<SearchResultCitiesItem.CitiesViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.search_results_cities

    override fun createViewHolder(view: View, adapter: ItemAdapter): CitiesViewHolder {
        return CitiesViewHolder(view, adapter)
    }

    /**
     * Equality rests only on the guide list, so two items with equal lists count as the same
     * content; hashCode uses the same list so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as SearchResultCitiesItem
        if (vhu != other.vhu) return false
        return true
    }

    override fun hashCode(): Int {
        return vhu.hashCode()
    }


    class CitiesViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {
        private lateinit var binding: PanelBinding
        private lateinit var contentBinding1: StatusCardBinding
        private lateinit var contentBinding2: StatusCardBinding
        private lateinit var contentBinding3: StatusCardBinding

        override fun bindViews(view: View) {
            binding = PanelBinding.bind(view)
            // The three card bindings wrap the clCity1..3 containers inside the panel, so card N
            // always shows the guide at list index N-1.
            contentBinding1 = StatusCardBinding.bind(binding.clCity1)
            contentBinding2 = StatusCardBinding.bind(binding.clCity2)
            contentBinding3 = StatusCardBinding.bind(binding.clCity3)
        }


        private var listener: SearchClickListener? = null

        override fun setupListeners() {
            // The listener is taken only if the adapter implements ClickListenerHost; otherwise it
            // stays null and every click handler below does nothing.
            listener = (adapter as? ClickListenerHost)?.clickListener
            binding.titleText.setOnClickListener { onHeaderClick(it) }
            binding.clCity1.setOnClickListener { onFirstCityClick(it) }
            binding.clCity2.setOnClickListener { onSecondCityClick(it) }
            binding.clCity3.setOnClickListener { onThirdCityClick(it) }
        }

        private fun onHeaderClick(v: View) {
            listener?.onHeaderClick()
        }

        private fun onFirstCityClick(v: View) {
            // getOrNull stops a click on a card with no guide at that index from throwing; with a
            // two-guide list, for example, the third card sends nothing.
            item.getOrNull(0)?.let {
                listener?.onResultClick(it.result)
            }
        }

        private fun onSecondCityClick(v: View) {
            item.getOrNull(1)?.let {
                listener?.onResultClick(it.result)
            }
        }

        private fun onThirdCityClick(v: View) {
            item.getOrNull(2)?.let {
                listener?.onResultClick(it.result)
            }
        }

        private lateinit var item: List<SearchResult.Guide>

        override fun onRecycled() {
        }

        /**
         * Fills one card from a guide, shared by all three slots so each card follows the same
         * rules. The type text falls back to R.string.guide when the guide has no rating or its
         * localized name is null.
         */
        private fun bindCity(city: SearchResult.Guide, imageView: PhotoView, name: TextView, category: TextView, regionText: TextView, dotView: DotView) {
            imageView.loadImageV2(city.getOwner())
            name.text = city.title
            val type = city.rating?.localizedName()
            if (type != null) {
                category.text = type
            } else {
                category.setText(R.string.guide)
            }
            // Joins subregion and region with ", ", using empty text for a missing part;
            // removeSuffix then drops the trailing ", " left when the region is missing. If
            // nothing real remains, isBlank is true and setGone is applied to both the region text
            // and its dot instead of showing bare separators.
            val address = "${city.media?.subRegion ?: ""}, ${city.media?.region ?: ""}".removeLeadingComma().removeSuffix(", ")
            if (!address.isBlank()) {
                regionText.text = address
                regionText.setVisible()
                dotView.setVisible()
            } else {
                regionText.setGone()
                dotView.setGone()
            }
        }


        fun update(updateObject: List<SearchResult.Guide>, payloads: MutableList<Any>) {
            item = updateObject
            // Cards are redrawn only on a bind without payloads, and guides past index 2 are never
            // shown.
            if (payloads.isEmpty()) {
                item.getOrNull(0)?.let { bindCity(it,
                    contentBinding1.ivImage,
                    contentBinding1.tvTitle,
                    contentBinding1.tvType,
                    contentBinding1.tvSubTitle,
                    contentBinding1.vDotFirst)
                }
                item.getOrNull(1)?.let { bindCity(it,
                    contentBinding2.ivImage,
                    contentBinding2.tvTitle,
                    contentBinding2.tvType,
                    contentBinding2.tvSubTitle,
                    contentBinding2.vDotFirst)
                }

                item.getOrNull(2)?.let { bindCity(it,
                    contentBinding3.ivImage,
                    contentBinding3.tvTitle,
                    contentBinding3.tvType,
                    contentBinding3.tvSubTitle,
                    contentBinding3.vDotFirst)
                }
                // A slot with no guide is not rebound and may still hold the previous list's
                // content, so visibility here follows whether a guide exists at each index. A
                // two-guide list, for example, passes true for cards 1 and 2 and false for card 3
                // and the second divider.
                binding.clCity1.setVisibleIf(item.getOrNull(0) != null)
                binding.clCity2.setVisibleIf(item.getOrNull(1) != null)
                binding.clCity3.setVisibleIf(item.getOrNull(2) != null)

                // A divider is only shown above a row that is present
                binding.firstDivider.setVisibleIf(item.getOrNull(1) != null)
                binding.secondDivider.setVisibleIf(item.getOrNull(2) != null)

            } else {
                payloads.forEach {
                }
            }

        }
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: CitiesViewHolder, position: Int, payloads: MutableList<Any>) {

        // The holder always receives this item's own list, so it shows whichever item was bound to
        // it last.
        holder.update(vhu, payloads)
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        // A change is reported only when equals fails, that is, when the new item is not a
        // SearchResultCitiesItem or holds a different guide list.
        return this != newItem
    }
}
