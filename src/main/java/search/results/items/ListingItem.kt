/*
 * Shows a SearchResult.Place as a profile-card row. The row holds the owner thumbnail, the name,
 * the location image and name, an optional date and a minutes-formatted timestamp. Equality,
 * hashing and the hand-off of content to ListingViewHolder.bindItem come from ResultItem.
 */
package search.results.items

import android.view.View
import com.evtevan.v2.R
import app.config.TimeZones
import app.ui.binding.ProfileCardBinding2
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.extensions.formatMinutes
import images.loadImageUrl
import search2.SearchResult
import transform.ImageScale

class ListingItem(private val item: SearchResult.Place)
    : ResultItem() {

    override val content
        get() = item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ListingViewHolder {
        return ListingViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.search_result_listing
    }

    class ListingViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) : ThemedItemViewHolder<Any>(view, adapter) {

        private lateinit var binding: ProfileCardBinding2

        override fun onViewBound(view: View) {
            binding = ProfileCardBinding2.bind(view)
        }

        /**
         * The cast throws ClassCastException if the bound object is not a Place.
         */
        override fun bindItem(o: Any, list: List<Any>) {
            val place = o as SearchResult.Place

            updateWith(place, list)
        }

        /**
         * item is the holder's T = Any field, so every read below casts it back to Place.
         * Payload-only rebinds store the new item but leave the views as they are.
         */
        fun updateWith(updateObject: SearchResult.Place, payloads: List<Any>) {
            item = updateObject

            if (payloads.isEmpty()) {
                binding.primaryPhoto.loadImageUrl((item as SearchResult.Place).owner, ImageScale.thumbnail())

                binding.titleText.text = (item as SearchResult.Place).name

                binding.secondaryPhoto.loadImageUrl((item as SearchResult.Place).location.url)
                binding.subtitleText.text = (item as SearchResult.Place).location.name
                // A place without a date passes null here.
                binding.captionText.setTextOrHide(
                    (item as SearchResult.Place).date?.format(TimeZones.DateFormats.monthDayYear)
                )
                // Formatting needs the root view's context.
                binding.footerText.text = (item as SearchResult.Place).timestamp.formatMinutes(binding.root.context)
            } else {
                // Partial payloads are not handled by this holder
                for (payload in payloads) {
                }
            }
        }
    }
}
