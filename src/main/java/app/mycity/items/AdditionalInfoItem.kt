/*
 * Shows one page entry as a card in a FlexibleAdapter list, and the item hands its wrapped
 * LinkItem to the view holder on every bind. bindData resets visibility, then fills the label and
 * value rows according to the kind of content inside the LinkItem. For opening hours it also adds
 * an additional info line with a conditional "read more". Clicks go to the AdditionalInfoCallback
 * taken from a PageAdapter and pass either the content item or the additional info text.
 */
package app.mycity.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.extensions.gone
import app.extensions.isEllipsized
import app.extensions.setVisibleIf
import app.mycity.adapter.PageAdapter
import app.mycity.listener.AdditionalInfoCallback
import app.page.model.PageItem
import app.page.model.PageItemContent
import app.garbevo.SpanFormatter
import app.ui.binding.TextGridBinding
import app.ui.list.ThemedCardHolder
import recycling.Recyclable
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class AdditionalInfoItem(private var item: PageItem.LinkItem) :
  AbstractFlexibleItem<AdditionalInfoItem.AdditionalInfoViewHolder>() {

  private val parentItem: PageItem = item

  class AdditionalInfoViewHolder(
    view: View,
    flexibleAdapter: FlexibleAdapter<IFlexible<*>>,
  ) : ThemedCardHolder(view, flexibleAdapter), Recyclable {

    /**
     * Assigned on each bindData call and read by all three click handlers.
     */
    lateinit var item: PageItem.LinkItem
    lateinit var binding: TextGridBinding

    override fun onRecycled() {

    }

    override fun bindViews(view: View) {
      binding = TextGridBinding.bind(view)
    }

    override fun setupListeners() {
      // A tap anywhere else on the card reports the content item, while taps on the two text views
      // report the additional info text instead.
      binding.root.setOnClickListener { onRootClick() }
      binding.tvAdditionalInfo.setOnClickListener { onAdditionalInfoClick() }
      binding.tvReadMore.setOnClickListener { onReadMoreClick() }
    }

    // "Read more" is only offered when the additional info text is cut off
    private fun updateReadMoreVisibility() {
      val tvReadMore = binding.tvReadMore
      val tvAdditionalInfo = binding.tvAdditionalInfo
      tvReadMore setVisibleIf tvAdditionalInfo.isEllipsized
    }

    private fun onRootClick() {
      callback?.onItemClick(item.item)
    }

    /**
     * Only opening hours content has additional info. For other kinds, or when no additional info
     * is set, the tap does nothing.
     */
    private fun onAdditionalInfoClick() {
      val l = item.item

      if (l is PageItemContent.OpeningHoursItem) {
        val uri = l.value.hours.additionalInfo
        uri?.let { callback?.onLinkClick(it.plainText()) }
      }
    }

    /**
     * Does the same as tapping the additional info text itself.
     */
    private fun onReadMoreClick() {
      val l = item.item
      if (l is PageItemContent.OpeningHoursItem) {
        val uri = l.value.hours.additionalInfo
        uri?.let { callback?.onLinkClick(it.plainText()) }
      }
    }

    /**
     * Read once when the holder is created. If the adapter is not a PageAdapter it stays null and
     * every click is ignored.
     */
    private var callback: AdditionalInfoCallback? = (adapter as? PageAdapter)?.callback

    fun bindData(updateObject: PageItem.LinkItem, payloads: MutableList<*>) {
      item = updateObject
      bindCardLayout(item.position)

      // Both info views are hidden first, so a holder reused from an opening hours row does not
      // keep showing them for other content kinds.
      binding.tvAdditionalInfo.gone()
      binding.tvReadMore.gone()
      binding.thirdText.visibility = View.VISIBLE

      when (val l = item.item) {
        is PageItemContent.Address -> {
          binding.thirdText.setTextColor(theme.textColor)
          binding.fourthText.text =
            itemView.context.getString(R.string.L0_0_message_location_map_address)
          binding.thirdText.text = l.value.formattedAddress
        }

        is PageItemContent.OpeningHoursItem -> {
          binding.fourthText.text =
            itemView.context.getString(R.string.L0_0_message_opening_hours_allcaps)
          binding.thirdText.setTextOrHide(
            SpanFormatter.toDisplayText(
              l.value.hours.getStatus(),
              binding.root.context
            )
          )
          binding.tvAdditionalInfo.setTextOrHide(l.value.hours.additionalInfo?.plainText())

          // Posting defers the check until the view has been laid out with the new text, because
          // whether it is ellipsized is only known after layout.
          binding.tvAdditionalInfo.post {
            updateReadMoreVisibility()
          }
        }

        is PageItemContent.Text -> {
          binding.thirdText.setTextColor(theme.textColor)
          binding.fourthText.text =
            itemView.context.getString(R.string.L0_0_message_app_about)
          binding.thirdText.text = l.value
        }

        is PageItemContent.Website -> {
          binding.thirdText.setTextColor(theme.textColor)
          binding.fourthText.text =
            itemView.context.getString(R.string.L0_0_message_website)
          binding.thirdText.text = l.value.url
        }

        is PageItemContent.Empty -> {
          binding.thirdText.setTextColor(theme.textColor)
          binding.fourthText.text =
            itemView.context.getString(R.string.L0_0_message_website_add)
          binding.thirdText.text = l.value
        }
      }

    }
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<*>>,
    holder: AdditionalInfoViewHolder,
    position: Int,
    payloads: MutableList<Any>,
  ) {
    holder.bindData(item, payloads)
  }

  override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) =
    AdditionalInfoViewHolder(view, adapter)

  override fun getLayoutRes(): Int = R.layout.item_additional_info
  /**
   * Equality and hash use only the wrapped LinkItem, so two instances around equal LinkItems
   * compare as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdditionalInfoItem) return false
    if (item != other.item) return false
    return true
  }

  override fun hashCode(): Int {
    return item.hashCode()
  }
}
