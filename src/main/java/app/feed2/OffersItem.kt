/*
 * Shows one RegionalNews in the feed as a large news card and two small cards. OffersItem gives
 * the layout, creates an OffersViewHolder and hands its vhu to bind on each bind. It also frees
 * the holder's child views on unbind. The holder binds its layout views once in initViews and
 * attaches click listeners in setupListeners. The listeners read vhu only when clicked, so a later
 * bind changes what they act on without attaching them again. Item equality depends only on the
 * ids of the external news.
 */
package app.feed2

import com.evtevan.cities.R

import app.extensions.setVisibleIf
import app.config.formatRelative
import app.ui.binding.PhotoFloatingBinding
import app.ui.binding.PhotoFloatingCardBinding
import app.ui.binding.ProfileHeaderBinding
import app.ui.images.loadImageV2
import android.view.View
import contracts.ReportingView
import contracts.ReportingViewProvider
import contracts.TitleProvider
import contracts.TitleView
import feed.model.Locality
import feed.model.RegionalNews
import adapters.FlexibleItemAdapter as ItemAdapter
import transform.ImageScale

class OffersItem(val vhu: RegionalNews) : BaseDelegate<OffersItem.OffersViewHolder>() {
    /**
     * The item's state is the same RegionalNews the holder is bound with.
     */
    override fun getItemState() = vhu

    override fun getLayoutRes(): Int = R.layout.item_offers_card_layout

    override fun createViewHolder(view: View, adapter: ItemAdapter): OffersViewHolder = OffersViewHolder(view, adapter)

    override fun bindViewHolder(adapter: ItemAdapter, holder: OffersViewHolder, position: Int, payloads: List<Any>) {
        // Payloads are passed through unchanged, so the holder decides between a full and a
        // partial bind.
        holder.bind(vhu, payloads)
    }

    override fun unbindViewHolder(adapter: ItemAdapter, holder: OffersViewHolder, position: Int) {
        // The base unbind runs first; only then does the holder give back its child views.
        super.unbindViewHolder(adapter, holder, position)
        holder.recycleChildViews()
    }

    /**
     * Two items match when their externalNews id lists are equal in order. For example, ids [4, 9]
     * equal [4, 9] even if titles differ, but not [9, 4].
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is OffersItem -> return false
            vhu.externalNews.map { it.id } == other.vhu.externalNews.map { it.id } -> return true
        }
        return false
    }

    /**
     * Hashes the same id list that equals compares, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        return vhu.externalNews.map { it.id }.hashCode()
    }

    /**
     * Fills three news slots from firstNews, secondNews and thirdNews of the bound RegionalNews.
     */
    class OffersViewHolder(view: View, adapter: ItemAdapter) : ChildViewHolder(view, adapter) {
        private lateinit var binding: ProfileHeaderBinding
        private lateinit var bigContentBinding: PhotoFloatingBinding
        private lateinit var smallContent1Binding: PhotoFloatingCardBinding
        private lateinit var smallContent2Binding: PhotoFloatingCardBinding
        /**
         * Set only by bind; a click before the first bind would throw, since the listeners read
         * it.
         */
        override lateinit var vhu: RegionalNews
        /**
         * Both stay null when the adapter does not offer the matching provider, and clicks then do
         * nothing.
         */
        private var presenter: ReportingView? = null
        private var nameListener: TitleView? = null

        /**
         * Runs before setupListeners uses binding, or the lateinit bindings throw.
         */
        override fun initViews(view: View) {
            binding = ProfileHeaderBinding.bind(view)
            bigContentBinding = PhotoFloatingBinding.bind(binding.clBig)
            smallContent1Binding = PhotoFloatingCardBinding.bind(binding.clSmall1)
            smallContent2Binding = PhotoFloatingCardBinding.bind(binding.clSmall2)
            // Each title text view in the three cards is set to at least one line.
            bigContentBinding.value.minLines = 1
            smallContent1Binding.detailView.minLines = 1
            smallContent2Binding.detailView.minLines = 1
        }

        /**
         * Overridden to do nothing; child views are freed from unbindViewHolder instead.
         */
        override fun onViewRecycled() {}

        override fun setupListeners() {
            // Found by a safe cast on the adapter, once per holder rather than on each bind.
            presenter = (adapter as? ReportingViewProvider)?.getReportingView()
            nameListener = (adapter as? TitleProvider)?.getTitleView()
            binding.fourthBlock.setOnClickListener {
                // A click with no cityId, or with no matching news for a slot, is ignored.
                vhu.cityId?.let { it1 -> presenter?.showReportTitle(it1) }
            }
            binding.clBig.setOnClickListener {
                vhu.firstNews?.let { presenter?.showReportError(it) }
            }
            binding.clSmall1.setOnClickListener {
                vhu.secondNews?.let { presenter?.showReportError(it) }
            }
            binding.clSmall2.setOnClickListener {
                vhu.thirdNews?.let { presenter?.showReportError(it) }
            }
            binding.thirdText.setOnClickListener {
                vhu.cityId?.let { nameListener?.showSubtitle(it) }
            }
            bigContentBinding.llDuplicates.setOnClickListener {
                // Opens duplicate details for one slot's news id and passes the nullable cityId
                // through as it is.
                vhu.firstNews?.let { presenter?.showReportDetails(vhu.cityId, it.id, Locality.REGIONAL) }
            }
            smallContent1Binding.llDuplicates.setOnClickListener {
                vhu.secondNews?.let { presenter?.showReportDetails(vhu.cityId, it.id, Locality.REGIONAL) }
            }
            smallContent2Binding.llDuplicates.setOnClickListener {
                vhu.thirdNews?.let { presenter?.showReportDetails(vhu.cityId, it.id, Locality.REGIONAL) }
            }
        }

        fun bind(updateObject: RegionalNews, payloads: kotlin.collections.List<kotlin.Any>) {
            vhu = updateObject
            // A full refresh runs only with no payloads; otherwise only vhu is replaced.
            if (payloads.isEmpty()) {
                // Each slot and its divider are toggled by whether its news exists, so a news item
                // with only firstNews shows just the large card.
                binding.clBig.setVisibleIf(vhu.firstNews != null)
                bigContentBinding.title.text = vhu.firstNews?.getDuplicatesText(binding.root.context)
                // A null duplicates list counts as empty through orEmpty, so the duplicates row is
                // toggled by whether it has entries.
                bigContentBinding.llDuplicates.setVisibleIf(vhu.firstNews?.duplicates.orEmpty().isNotEmpty())

                binding.clSmall1.setVisibleIf(vhu.secondNews != null)
                smallContent1Binding.titleView.text = vhu.secondNews?.getDuplicateCountLabel(binding.root.context)
                smallContent1Binding.llDuplicates.setVisibleIf(vhu.secondNews?.duplicates.orEmpty().isNotEmpty())
                binding.vDivider1.setVisibleIf(vhu.secondNews != null)

                binding.clSmall2.setVisibleIf(vhu.thirdNews != null)
                smallContent2Binding.titleView.text = vhu.thirdNews?.getDuplicateCountLabel(binding.root.context)
                smallContent2Binding.llDuplicates.setVisibleIf(vhu.thirdNews?.duplicates.orEmpty().isNotEmpty())
                binding.vDivider2.setVisibleIf(vhu.thirdNews != null)

                // A missing news item skips this block, so its hidden slot keeps the text and
                // image from the previous bind.
                vhu.firstNews?.let {
                    binding.firstText.setTextOrHide(it.publishedAt.formatRelative(binding.root.context))
                    bigContentBinding.ivPremiumContent.setVisibleIf(it.hasPaywall)
                    bigContentBinding.tvPremiumContent.setVisibleIf(it.hasPaywall)
                    bigContentBinding.vDotPremium.setVisibleIf(it.hasPaywall)
                    // Each image loads with the default scale and the same 2x1 placeholder.
                    bigContentBinding.photo.loadImageV2(it.image, ImageScale.defaultScale(), placeHolderRes = R.drawable.placeholder_2x1)
                    bigContentBinding.caption.text = it.siteName
                    bigContentBinding.value.text = it.title
                    bigContentBinding.label.setTextOrHide(it.description)
                }
                vhu.secondNews?.let {
                    smallContent1Binding.photoView.loadImageV2(it.image, ImageScale.defaultScale(), placeHolderRes = R.drawable.placeholder_2x1)
                    smallContent1Binding.detailView.text = it.title
                    smallContent1Binding.statusView.text = it.siteName
                    smallContent1Binding.ivPremiumContent.setVisibleIf(it.hasPaywall)
                    smallContent1Binding.tvPremiumContent.setVisibleIf(it.hasPaywall)
                    smallContent1Binding.vDotPremium.setVisibleIf(it.hasPaywall)
                }
                vhu.thirdNews?.let {
                    smallContent2Binding.photoView.loadImageV2(it.image, ImageScale.defaultScale(), placeHolderRes = R.drawable.placeholder_2x1)
                    smallContent2Binding.detailView.text = it.title
                    smallContent2Binding.statusView.text = it.siteName
                    smallContent2Binding.ivPremiumContent.setVisibleIf(it.hasPaywall)
                    smallContent2Binding.tvPremiumContent.setVisibleIf(it.hasPaywall)
                    smallContent2Binding.vDotPremium.setVisibleIf(it.hasPaywall)
                }
            } else {
                payloads.forEach {

                }
            }
        }
    }
}
