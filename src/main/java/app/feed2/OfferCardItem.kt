/*
 * Binds one LocalNews entry to a recycler card that is sized to three quarters of the list's
 * width, and sends taps on its parts to a ReportingView taken from the adapter. The adapter calls
 * bindView for a full bind, which unbinds the holder and then fills it using an empty payload
 * list. It calls bindViewHolder with payloads for a partial bind, which refreshes only the views
 * that are set on every call. Identity rests on externalNews.id, so an entry with the same id but
 * new text is redrawn rather than replaced.
 */
package app.feed2

import androidx.annotation.LayoutRes
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import app.R
import app.config.RelativeTimes
import app.extensions.setVisibleIf
import app.recycler.RecyclerItemBinder
import app.ui.binding.CardItemBinding2
import app.ui.binding.PhotoFloatingBinding
import app.ui.images.loadImageV2
import contracts.ReportingView
import contracts.ReportingViewProvider
import feed.model.LocalNews
import feed.model.Locality
import adapters.FlexibleItemAdapter as ItemAdapter
import transform.ImageScale
import items.AdapterItem

class OfferCardItem(
    private val vhu: LocalNews,
) : RecyclerItemBinder<RecyclerView.ViewHolder>() {

  @LayoutRes override fun getLayoutRes(): Int = R.layout.local_news_card_item

  override fun bindView(adapter: ItemAdapter?, holder: RecyclerView.ViewHolder, index: Int) {
    // Casts the holder to OfferCardViewHolder and asserts the adapter is non-null. A holder of
    // another type or a null adapter throws here, before any view is touched.
    bindItem(adapter!!, holder as OfferCardViewHolder, index)
  }

  override fun bindViewHolder(
      adapter: ItemAdapter?,
      holder: RecyclerView.ViewHolder,
      index: Int,
      payloads: List<*>?,
  ) {
    // payloads is asserted non-null, so a null list throws. An empty list leads to a full refresh
    // in bindUpdate.
    bindWithPayloads(adapter!!, holder as OfferCardViewHolder, index, payloads!!)
  }

  fun bindWithPayloads(adapter: ItemAdapter, holder: OfferCardViewHolder, i: Int, payloads: List<*>) {
    super.bindView(adapter, holder, i, payloads)
    holder.bindUpdate(vhu, payloads)
  }

  fun bindItem(adapter: ItemAdapter, holder: OfferCardViewHolder, i: Int) {
    super.bindView(adapter, holder, i)
    // Order matters here: unbind runs first, so the bind from vhu comes last. The empty payload
    // list makes bindUpdate set every view, including the time, photo and texts.
    holder.unbind()
    holder.bindUpdate(vhu, emptyList<Any>())
  }

  override fun createViewHolder(itemView: View, adapter: ItemAdapter): OfferCardViewHolder =
      OfferCardViewHolder(itemView, adapter)

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is OfferCardItem) {
      return false
    }

    // Only externalNews.id is compared, so two items with the same id but different titles count
    // as equal. shouldNotifyChange then decides whether they are redrawn.
    if (vhu.externalNews.id != other.vhu.externalNews.id) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    // Derived from the same id that equals compares, so equal items get equal hash codes.
    var result = vhu.externalNews.id.hashCode()

    return result
  }

  class OfferCardViewHolder(
      itemView: View,
      adapter: ItemAdapter,
  ) : ChildViewHolder(itemView, adapter) {

    private lateinit var binding: CardItemBinding2
    /**
     * Read from the adapter here and again in initListeners. It stays null when the adapter is not
     * a ReportingViewProvider, and then every click handler does nothing.
     */
    private var actions: ReportingView? = (adapter as? ReportingViewProvider)?.getReportingView()
    private lateinit var contentBinding: PhotoFloatingBinding
    /**
     * Must be set by bindUpdate before any click handler reads it, because reading a lateinit
     * before assignment throws.
     */
    override lateinit var vhu: LocalNews

    override fun initViews(itemView: View) {
      binding = CardItemBinding2.bind(itemView)
      contentBinding = PhotoFloatingBinding.bind(itemView)

      // Defers the width change until just before the first draw, when the RecyclerView has been
      // measured. The listener removes itself after one call, so the width is applied once per
      // holder.
      OneShotPreDrawListener.add(binding.root, ::applyCardWidth)
    }

    override fun applyTheme() {}

    override fun initListeners() {
      actions = (adapter as? ReportingViewProvider)?.getReportingView()
      binding.content.setOnClickListener(::onTitleClick)
      binding.root.setOnClickListener(::onRootClick)
      contentBinding.llDuplicates.setOnClickListener(::onOpenLocal)
    }

    // Card width is three quarters of the list's width.
    private fun applyCardWidth() {
      val root = binding.root
      val flp = root.layoutParams as ViewGroup.LayoutParams
      // A list measured at 1080 px gives a card of 810 px. toInt truncates, so a 1001 px list
      // gives 750 (from 750.75).
      flp.width = (adapter.recyclerView.measuredWidth * 0.75f).toInt()
      root.layoutParams = flp
    }

    private fun onTitleClick(v: View) {
      // No report message is shown when cityId is null.
      vhu.cityId?.let { actions?.showReportMessage(it) }
    }

    private fun onRootClick(v: View) {
      actions?.showReportError(vhu.externalNews)
    }

    private fun onOpenLocal(v: View) {
      // Unlike onTitleClick, this passes cityId even when it is null, together with the news id
      // and the LOCAL locality.
      actions?.showReportDetails(
          cityId = vhu.cityId,
          id = vhu.externalNews.id,
          locality = Locality.LOCAL,
      )
    }

    fun bindUpdate(
        updateObject: LocalNews,
        payloads: List<*>,
    ) {
      vhu = updateObject
      val localNews = vhu.externalNews
      // These views are set on every call, with or without payloads, so the duplicate label, the
      // duplicate row and the paywall badge follow the current data even on partial updates.
      contentBinding.title.text = localNews.getDuplicateCountLabel(binding.root.context)
      contentBinding.llDuplicates.setVisibleIf(localNews.duplicates.isNotEmpty())
      // The icon, text and dot of the paywall badge share one flag, so they are shown or hidden
      // together.
      contentBinding.ivPremiumContent.setVisibleIf(localNews.hasPaywall)
      contentBinding.tvPremiumContent.setVisibleIf(localNews.hasPaywall)
      contentBinding.vDotPremium.setVisibleIf(localNews.hasPaywall)

      // Only a full bind with no payloads sets the relative time, photo, site name, title and
      // description. A partial bind leaves these views as they were.
      if (payloads.isEmpty()) {
        binding.title.setTextOrHide(RelativeTimes.formatRelative(localNews.publishedAt, binding.root.context))
        contentBinding.photo.loadImageV2(
            locator = localNews.image,
            scale = ImageScale.standard(),
            resId = R.drawable.photo_view_placeholder,
        )
        contentBinding.caption.text = localNews.siteName
        contentBinding.value.text = localNews.title
        contentBinding.label.text = localNews.description
      } else {
        for (payload in payloads) {
        }
      }
    }
  }

  override fun shouldNotifyChange(toItem: AdapterItem): Boolean {
    if (toItem is OfferCardItem) {
      // True when any of title, description, image or url differs. Changes only to fields such as
      // duplicates or hasPaywall do not trigger a redraw here.
      return vhu.externalNews.title != toItem.vhu.externalNews.title ||
          vhu.externalNews.description != toItem.vhu.externalNews.description ||
          vhu.externalNews.image != toItem.vhu.externalNews.image ||
          vhu.externalNews.url != toItem.vhu.externalNews.url
    }
    // Items of another type fall back to the base rule.
    return super.shouldNotifyChange(toItem)
  }
}
