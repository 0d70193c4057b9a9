/*
 * Shows one external news entry as a feed card in a FlexibleItemAdapter list. The adapter item
 * holds an ExternalNewsItem, creates a ContentViewHolder for it, and on bind passes the holder
 * that item and the payloads. On attach it asks the holder to load images. The holder binds two
 * view bindings over the same view and keeps the last bound ExternalNewsItem for its click
 * handlers. Those handlers forward clicks to a ReportingView taken from the adapter when the
 * adapter provides one.
 */
package app.feed2

import com.evtevan.cities.R

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.config.RelativeTimes
import contracts.ReportingView
import contracts.ReportingViewProvider
import app.ui.binding.IconCardBinding2
import app.ui.binding.PhotoFloatingBinding
import app.extensions.setVisibleIf
import app.ui.images.loadImageV2
import items.AbstractItem
import items.AdapterItem
import feed.model.ExternalNewsItem
import feed.model.Locality
import recycling.Recyclable
import recycling.ViewHolderUtils
import transform.ImageScale

class ContentItem(private val vhu: ExternalNewsItem) : AbstractItem<ContentItem.ContentViewHolder>() {
    override fun bindViewHolder(adapter: ItemAdapter, holder: ContentViewHolder, position: Int, payloads: List<Any>) {
        holder.bindContent(vhu, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): ContentViewHolder {
        return ContentViewHolder(view, adapter)
    }

    override fun onViewAttached(adapter: ItemAdapter, holder: ContentViewHolder, position: Int) {
        super.onViewAttached(adapter, holder, position)
        holder.loadImages()
    }

    override fun getLayoutRes(): Int = R.layout.layout_trilocal_news

    /**
     * Two items count as the same entry when their external news ids match, whatever their other
     * fields hold. hashCode uses the same id, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentItem) return false
        if (vhu.getExternalNews().id != other.vhu.getExternalNews().id) return false
        return true
    }

    override fun hashCode(): Int {
        return vhu.getExternalNews().id.hashCode()
    }

    /**
     * For two ContentItems, a redraw is requested only when the title, description, image or
     * content differs. A change in any other field under the same id is not signalled. Other item
     * types fall back to the base rule.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        if (other is ContentItem) {
            return vhu.getExternalNews().title != other.vhu.getExternalNews().title ||
                    vhu.getExternalNews().description != other.vhu.getExternalNews().description ||
                    vhu.getExternalNews().image != other.vhu.getExternalNews().image ||
                    vhu.getExternalNews().content != other.vhu.getExternalNews().content
        }
        return super.shouldNotifyChange(other)
    }

    class ContentViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {
        private var listener: ReportingView? = (adapter as? ReportingViewProvider)?.getReportingView()
        private lateinit var binding: IconCardBinding2
        private lateinit var contentBinding: PhotoFloatingBinding
        private lateinit var vhu: ExternalNewsItem

        override fun bindViews(view: View) {
            binding = IconCardBinding2.bind(view)
            contentBinding = PhotoFloatingBinding.bind(view)
        }

        override fun setupListeners() {
            // The listener is looked up again during listener setup. When the adapter is not a
            // ReportingViewProvider it stays null, and all three click handlers do nothing.
            listener = (adapter as? ReportingViewProvider)?.getReportingView()
            with(binding) {
                actionLayout.setOnClickListener(::onTitleClick)
                root.setOnClickListener(::onPhotoClick)
            }
            with(contentBinding) {
                llDuplicates.setOnClickListener(::onContentClick)
            }
        }

        private fun onContentClick(view: View) {
            listener?.let {
                it.showReportDetails(vhu.getCityId(),
                        vhu.getExternalNews().id, vhu.getNewsType())
            }
        }

        private fun onTitleClick(view: View) {
            // Nothing happens when the city id is null. Otherwise the news type picks the message
            // or title report, and a Locality value other than LOCAL or REGIONAL is ignored.
            vhu.getCityId()?.let {
                when (vhu.getNewsType()) {
                    Locality.LOCAL -> listener?.showReportMessage(it)
                    Locality.REGIONAL -> listener?.showReportTitle(it)
                }
            }
        }

        private fun onPhotoClick(view: View) {
            listener?.let {
                it.showReportError(vhu.getExternalNews())
            }
        }

        override fun applyTheme() {
        }

        fun loadImages() {
            ViewHolderUtils.loadImages(this)
        }

        fun bindContent(updateObject: ExternalNewsItem, payloads: List<Any>) {
            // Stored first because the click handlers read vhu, and vhu is lateinit, so it must be
            // assigned before any handler uses it.
            vhu = updateObject
            with(binding) {
                subtitleText.setText(vhu.getTitleResId())
            }
            with(contentBinding) {
                val externalNews = vhu.getExternalNews()
                title.text = externalNews.getDuplicatesText(binding.root.context)
                // These visibility flags are set on every bind, with or without payloads. For
                // example, two duplicates show the duplicates row and an empty list hides it. When
                // hasPaywall is true, all three premium views are shown.
                llDuplicates.setVisibleIf(externalNews.duplicates.isNotEmpty())
                ivPremiumContent.setVisibleIf(externalNews.hasPaywall)
                tvPremiumContent.setVisibleIf(externalNews.hasPaywall)
                vDotPremium.setVisibleIf(externalNews.hasPaywall)


                // An empty payload list means a full bind, which also sets the relative time, the
                // image with a placeholder on load error, the source, the title and the
                // description. A non-empty list leaves these untouched.
                if (payloads.isEmpty()) {
                    binding.titleText.setTextOrHide(RelativeTimes.formatRelative(externalNews.publishedAt, binding.root.context))
                    photo.loadImageV2(externalNews.image, imageScale = ImageScale.news,
                        loadErrorDrawable = R.drawable.placeholder_background)

                    caption.text = externalNews.source
                    value.text = externalNews.title


                    label.setTextOrHide(externalNews.description)

                } else {
                    payloads.forEach { payload ->
                        when (payload) {

                        }
                    }
                }
            }
        }
    }
}
