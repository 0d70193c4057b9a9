/*
 * Shows one local news entry as a card with its photo, site name, title, description, relative
 * publish time, a duplicates row and paywall markers. The item keeps the entry, and bindViewHolder
 * passes it to ContentViewHolder, which stores it in vhu and fills the views. Rows are matched by
 * the news id, and shouldNotifyChange decides from four fields whether a matched row is redrawn.
 * Taps go to the ReportingView of the adapter, when the adapter is a ReportingViewProvider.
 * bindViews must set both bindings before bindItem runs, because they are lateinit.
 */
package app.feed2

import com.evtevan.cities.R

import android.view.View
import app.config.formatRelative
import app.extensions.setVisibleIf
import app.ui.binding.IconCardBinding2
import app.ui.binding.PhotoFloatingBinding
import app.ui.images.loadImageV2
import contracts.ReportingView
import contracts.ReportingViewProvider
import feed.model.LocalNews
import feed.model.Locality
import adapters.FlexibleItemAdapter as ItemAdapter
import transform.ImageScale
import items.AdapterItem

class DetailedContentItem(val vhu: LocalNews) : BaseDelegate<DetailedContentItem.ContentViewHolder>() {
    override fun getItemState() = vhu

    override fun getLayoutRes(): Int = R.layout.item_overlay_card_side_icon

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: ContentViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.bindItem(vhu, payloads)
    }


    override fun createViewHolder(view: View, adapter: ItemAdapter) =
        ContentViewHolder(view, adapter)

    override fun rebind(adapter: ItemAdapter, holder: ContentViewHolder, position: Int) {
        super.rebind(adapter, holder, position)
        holder.recycleChildViews()
    }

    /**
     * Only externalNews.id is compared, so a changed title under the same id still counts as the
     * same row, and shouldNotifyChange then decides whether it is redrawn.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailedContentItem) return false
        if (vhu.externalNews.id != other.vhu.externalNews.id) return false
        return true
    }

    /**
     * Built from the same id as equals, so equal items always have equal hashes.
     */
    override fun hashCode(): Int {
        return vhu.externalNews.id.hashCode()
    }

    /**
     * For example, if only the title changes from "A" to "B", this returns true, while a change to
     * publishedAt alone returns false and the relative time is not rebound.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is DetailedContentItem) {
            return vhu.externalNews.title != newItem.vhu.externalNews.title
                    || vhu.externalNews.description != newItem.vhu.externalNews.description
                    || vhu.externalNews.image != newItem.vhu.externalNews.image
                    || vhu.externalNews.url != newItem.vhu.externalNews.url
        }
        // A new item of another type is left to the base rule.
        return super.shouldNotifyChange(newItem)
    }


    class ContentViewHolder(view: View, adapter: ItemAdapter) :
        ChildViewHolder(view, adapter) {

        private lateinit var binding: IconCardBinding2
        private lateinit var contentBinding: PhotoFloatingBinding
        /**
         * Read once here and read again in bindData, so it follows the adapter's current
         * reportingView.
         */
        private var listener: ReportingView? = (adapter as? ReportingViewProvider)?.reportingView
        override lateinit var vhu: LocalNews

        private fun onTitleClick(holder: ContentViewHolder, view: View) {
            // Nothing is reported when the entry has no cityId.
            holder.vhu.cityId?.let { holder.listener?.showReportMessage(it) }
        }

        private fun onCardClick(holder: ContentViewHolder, view: View) {
            holder.listener?.showReportError(holder.vhu.externalNews)
        }

        private fun onActionClick(holder: ContentViewHolder, view: View) {
            // cityId is passed even when null, always with Locality.LOCAL.
            holder.listener?.showReportDetails(
                holder.vhu.cityId,
                holder.vhu.externalNews.id,
                Locality.LOCAL
            )
        }

        /**
         * vhu is updated first, so the click handlers read the entry bound last.
         */
        fun bindItem(updateObject: LocalNews, payloads: List<Any>) {
            vhu = updateObject
            // The duplicates text and the paywall markers are set on every bind, including partial
            // ones.
            contentBinding.title.text = updateObject.externalNews.getDuplicatesText(binding.root.context)
            contentBinding.llDuplicates.setVisibleIf(updateObject.externalNews.duplicates.isNotEmpty())
            val hasPeyWall = updateObject.externalNews.hasPaywall
            contentBinding.ivPremiumContent.setVisibleIf(hasPeyWall)
            contentBinding.tvPremiumContent.setVisibleIf(hasPeyWall)
            contentBinding.vDotPremium.setVisibleIf(hasPeyWall)
            // Only an empty payload list rebinds the time, photo and texts, so a partial update
            // leaves them as they were.
            if(payloads.isEmpty()) {
                binding.titleText.setTextOrHide(updateObject.externalNews.publishedAt.formatRelative(binding.root.context))
                contentBinding.photo.loadImageV2(
                    url = updateObject.externalNews.image,
                    transformation = ImageScale.DEFAULT.transformation(),
                    placeholderId = R.drawable.ic_defaults_news_image
                )
                contentBinding.caption.text = updateObject.externalNews.siteName
                contentBinding.value.text = updateObject.externalNews.title
                contentBinding.label.setTextOrHide(updateObject.externalNews.description)
            } else for (payload in payloads) {
            }
        }

        override fun applyColors() {
        }

        override fun bindViews(view: View) {
            binding = IconCardBinding2.bind(view)
            // Both bindings are made over the same root view.
            contentBinding = PhotoFloatingBinding.bind(view)
            contentBinding.value.minLines = 1
            contentBinding.label.minLines = 1
        }

        /**
         * The lambdas capture the holder rather than the entry, so a tap acts on whatever entry is
         * bound when it happens.
         */
        override fun bindData() {
            listener = (adapter as? ReportingViewProvider)?.reportingView
            val holder = this
            binding.actionLayout.setOnClickListener { onTitleClick(holder, it) }
            binding.root.setOnClickListener { onCardClick(holder, it) }
            contentBinding.llDuplicates.setOnClickListener { onActionClick(holder, it) }
        }

    }

}
