/*
 * Wraps one VhuArticle as a grid photo item. The holder binds a rounded root layout, finds the
 * photo grid inside it, and fills two images, the summary, the URL and a reading-time label.
 * setupListeners takes an ArticleListener from the adapter when the adapter provides one, and a
 * tap anywhere on the root reports the bound article's id. Equality uses the title only, while
 * shouldNotifyChange compares summary and author.
 */
package app.feed.items

import app.cards.Comparisons
import recycling.Recyclable
import recycling.ViewHolderUtils
import connection.ConnectClickInterceptor
import app.article2.VhuArticle
import app.extensions.formatMinutes
import app.ui.binding.PhotoGridBinding
import app.ui.binding.RoundedRootBinding4
import app.ui.images.loadImageV2
import strings.StringUtils
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import android.view.View
import listeners.ArticleListener
import listeners.ArticleListenerProvider
import adapters.FlexibleItemAdapter as ItemAdapter
import transform.ImageScale
import items.AbstractItem
import items.AdapterItem

class PhotoItem(vhu: VhuArticle) : AbstractItem<PhotoItem.PhotoViewHolder>() {

    private val item: VhuArticle = vhu

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: PhotoViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): PhotoViewHolder =
        PhotoViewHolder(view, adapter)

    fun bindHolder(adapter: ItemAdapter, holder: PhotoViewHolder, position: Int) {
        holder.bindDefault()
    }

    override fun getLayoutRes(): Int = R.layout.photo_grid

    /**
     * Equal titles mean equal items, and hashCode hashes the same title so hashed collections
     * agree with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoItem) return false
        if (item.title != other.item.title) return false
        return true
    }

    override fun hashCode(): Int = item.title.hashCode()

    class PhotoViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(
        view,
        adapter
    ), Recyclable,
        ConnectClickInterceptor {

        private lateinit var item: VhuArticle
        private lateinit var binding: RoundedRootBinding4
        private lateinit var contentBinding: PhotoGridBinding
        private var listener: ArticleListener? = null

        override fun bindViews(view: View) {
            binding = RoundedRootBinding4.bind(view)
            // The grid binding is built from the root of the first binding, so this line must
            // follow the one above.
            contentBinding = PhotoGridBinding.bind(binding.getRoot())
        }

        override fun setupListeners() {
            // Null if the adapter is not an ArticleListenerProvider, and taps are then ignored.
            listener = (adapter as? ArticleListenerProvider)?.pageListener
            binding.getRoot().setOnClickListener { view -> onRootClick(this, view) }
        }

        fun bindDefault() {
            ViewHolderUtils.recycle(this)
        }

        // Reads listener and item through the holder passed in, which setupListeners always sets
        // to this same holder.
        private fun onRootClick(holder: PhotoViewHolder, view: View) {
            holder.listener?.onArticleClick(holder.item.id)
        }

        override fun onRecycled() {}

        fun bindItem(updateObject: VhuArticle, payloads: List<Any?>) {
            // Assigned before the payload check so that partial binds still update the article that
            // clicks report.
            item = updateObject
            if (payloads.isEmpty()) {
                contentBinding.imageSecond.loadImageV2(item.author, ImageScale.defaultScale())
                contentBinding.captionView.setText(item.summary)
                contentBinding.imageFirst.loadImageV2(item.secondaryImage, ImageScale.defaultScale())
                contentBinding.titleView.setText(item.url)
                // formatMinutes receives the raw seconds value plus the root's Context and
                // produces the text itself.
                contentBinding.subtitleView.setText(
                    formatMinutes(
                        item.readingTimeEstimateInSeconds, binding.getRoot().getContext()
                    )
                )
            }
        }
    }

    /**
     * True when the summary differs or Comparisons.isDifferent finds different authors. A change
     * to the URL, secondaryImage or reading time alone gives false.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is PhotoItem) {
            return item.summary != newItem.item.summary || Comparisons.isDifferent(
                item.author, newItem.item.author
            )
        }
        return super.shouldNotifyChange(newItem)
    }

    override fun getBubbleText(position: Int): String {
        // Index label: the character StringUtils.firstChar takes from the summary, uppercased.
        return StringUtils.firstChar(item.summary).toString().uppercase()
    }
}
