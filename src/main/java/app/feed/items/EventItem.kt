/*
 * Wraps one VhuArticle as a feed list item whose holder fills a news card with two images, the
 * summary, the URL and a formatted date. The adapter creates an EventViewHolder from the inflated
 * view, and setupListeners takes a FeedListener from that adapter. Each bind then passes the
 * article to bindItem. Clicks read the last bound article and forward its author data to the
 * listener. Equality rests on the title alone, while shouldNotifyChange compares summary and
 * author to decide whether the content changed.
 */
package app.feed.items

import app.cards.Comparisons
import recycling.Recyclable
import recycling.ViewHolderUtils
import connection.ConnectClickInterceptor
import app.article2.VhuArticle
import app.config.TimeZones
import app.ui.binding.PhotoCardBinding2
import app.ui.images.loadImageV2
import app.ui.list.CardLayout
import app.ui.list.ThemedCardHolder
import app.ui.list.applyCardStyle
import strings.StringUtils
import com.evtevan.cities.R
import android.view.View
import listeners.FeedListener
import listeners.FeedListenerProvider
import adapters.FlexibleItemAdapter as ItemAdapter
import transform.ImageScale
import items.AbstractItem
import items.AdapterItem

class EventItem(vhu: VhuArticle) : AbstractItem<EventItem.EventViewHolder>() {

    private val item: VhuArticle = vhu

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: EventViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): EventViewHolder =
        EventViewHolder(view, adapter)

    fun bindHolder(adapter: ItemAdapter, holder: EventViewHolder, position: Int) {
        holder.bindDefault()
    }

    override fun getLayoutRes(): Int = R.layout.news_card

    /**
     * Two items with equal titles are equal even if other fields differ, and hashCode hashes the
     * same title so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventItem) return false
        if (item.title != other.item.title) return false
        return true
    }

    override fun hashCode(): Int = item.title.hashCode()

    class EventViewHolder(view: View, adapter: ItemAdapter) : ThemedCardHolder(
        view, adapter
    ), Recyclable, ConnectClickInterceptor {

        // Set only in bindItem, so a click that arrives before the first bind would throw, because
        // the property is still uninitialized.
        private lateinit var item: VhuArticle
        private lateinit var binding: PhotoCardBinding2
        private var listener: FeedListener? = null

        override fun bindViews(view: View) {
            binding = PhotoCardBinding2.bind(view)
        }

        override fun setupListeners() {
            // Null when the adapter is not a FeedListenerProvider, and every click handler then
            // does nothing.
            listener = (adapter as? FeedListenerProvider)?.listener
            binding.photoOne.setOnClickListener { view -> onImageClick(view) }
            // photoTwo and subtitleText both report firstAuthor through onLinkClick, while
            // photoOne reports author as an image.
            binding.photoTwo.setOnClickListener { view -> onNameClick(view) }
            binding.subtitleText.setOnClickListener { view -> onLinkClick(view) }
        }

        private fun onImageClick(view: View) {
            val image = item.author
            if (image != null) {
                listener?.onImageClick(image)
            }
        }

        private fun onNameClick(view: View) {
            val author = item.firstAuthor
            if (author != null) {
                listener?.onLinkClick(author)
            }
        }

        private fun onLinkClick(view: View) {
            val author = item.firstAuthor
            if (author != null) {
                listener?.onLinkClick(author)
            }
        }

        fun bindDefault() {
            ViewHolderUtils.recycle(this)
        }

        override fun onRecycled() {}

        fun bindItem(updateObject: VhuArticle, payloads: List<Any?>) {
            item = updateObject
            // Style is reapplied on every bind, partial ones included, and is always the first
            // card position.
            applyCardStyle(CardLayout.CardPosition.FirstPosition)

            // A non-empty payload list skips all view updates, so only the article used by clicks
            // is swapped.
            if (payloads.isEmpty()) {
                binding.photoOne.loadImageV2(item.author, ImageScale.fillScale())
                binding.captionText.setText(item.summary)
                binding.photoTwo.loadImageV2(item.secondaryImage)
                binding.subtitleText.setText(item.url)
                // The date shown in titleText comes from item.timestamp through numericDateLegacy.
                val formattedDate =
                    TimeZones.DateFormats.numericDateLegacy.format(
                        item.timestamp
                    )
                binding.titleText.setText(formattedDate)
            }
        }
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is EventItem) {
            // True when the summary differs or Comparisons.isDifferent reports different authors.
            // Two items with the same summary and author give false even if the URL or timestamp
            // changed.
            return item.summary != newItem.item.summary || Comparisons.isDifferent(
                item.author, newItem.item.author
            )
        }
        return super.shouldNotifyChange(newItem)
    }

    override fun getBubbleText(position: Int): String {
        // Index label: the character StringUtils.firstChar takes from the summary, turned into a
        // string and uppercased.
        return StringUtils.firstChar(item.summary).toString().uppercase()
    }
}
