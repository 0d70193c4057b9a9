/*
 * Shows a card of page insights in a flexible list: the item wraps one PageInsights value, and its
 * view holder binds the layout once, then redraws every counter, label and visibility flag from
 * that value. A redraw happens on a bind with no payload, or with an UPDATE or CHANGE payload.
 * Clicks on the card's areas go to a CityStatsPresenter that the holder fetches from the adapter
 * when the adapter is a CityStatsHost. Equality is by class alone, so the adapter treats any two
 * instances as the same row and relies on shouldNotifyChange, which compares the wrapped insights,
 * to decide whether to rebind.
 */
package app.cities.sections

import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.ui.binding.IconTextBinding3
import app.ui.binding.RoundedLinearBinding4
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.extensions.toFollowState
import graphics.utils.toColorStateList
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import app.listing.UpdateType
import items.AbstractItem
import items.AdapterItem
import app.pages2.PageInsights
import presenters.CityStatsHost
import presenters.CityStatsPresenter
import recycling.Recyclable

class CityStatsItem(
    val vhu: PageInsights,
) : AbstractItem<CityStatsItem.CityStatsViewHolder>() {

    /** The insights the card shows, as the adapter reads them. */
    val item: PageInsights
        get() = vhu

    class CityStatsViewHolder(
        view: View,
        flexibleAdapter: ItemAdapter,
    ) : AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {

        lateinit var item: PageInsights
        lateinit var binding: RoundedLinearBinding4
        private lateinit var errorBinding: IconTextBinding3
        /**
         * Stays null when the adapter is not a CityStatsHost; every click handler calls through a
         * safe call, so clicks then do nothing.
         */
        private var listener: CityStatsPresenter? = null

        override fun onRecycled() {
        }

        /**
         * The loading animation is started and the error icon and text are set only here, since
         * none of them depends on the bound insights.
         */
        override fun bindViews(view: View) {
            binding = RoundedLinearBinding4.bind(view)
            errorBinding = IconTextBinding3.bind(view)
            binding.ivLoading.start()
            errorBinding.iconView.setImageResource(R.drawable.ic_small_warning)
            errorBinding.titleText.setText(R.string.city_stats_error)
        }

        /**
         * Resolves the presenter once per holder; the click lambdas read this stored reference.
         */
        override fun setupListeners() {
            listener = (adapter as? CityStatsHost)?.getCityStatsPresenter()
            binding.linearPanel.setOnClickListener { onFollowClick(it) }
            binding.layoutOne.setOnClickListener { onCityInfoClick(it) }
            binding.layoutThree.setOnClickListener { onFollowersClick(it) }
            binding.layoutFour.setOnClickListener { onSettingsClick(it) }
            binding.layoutFive.setOnClickListener { onChartClick(it) }
            binding.layoutSix.setOnClickListener { onCloseClick(it) }
            binding.textOne.setOnClickListener { onHelpClick(it) }
        }

        /**
         * Rewrites every field from item, so item must be set before this runs. A missing value
         * shows "--", so a reused view never keeps the previous row's number.
         */
        private fun renderStats() {
            // Turns the indicator 180 degrees while the card is expanded and back to 0 when
            // collapsed.
            binding.iconOne.rotation = if (item.isExpanded) 180f else 0f

            binding.llError.setVisibleIf(item.shouldShowStatistics())
            binding.ivLoading.setVisibleIf(item.shouldShowLoadingIndicator())
            binding.clContent.setVisibleIf(item.shouldShowInsights())

            binding.textTwo.text =
                item.pageMetrics?.followerCount?.formatToSignificantFigures() ?: "--"
            // The range label is shown only when a follower count exists; when pageMetrics is null
            // the number reads "--" and the label is hidden.
            binding.tvCityFollowerRange.setVisibleIf(item.pageMetrics?.followerCount != null)

            binding.textFive.text =
                item.folderList?.engagements?.formatToSignificantFigures() ?: "--"
            binding.textSix.setTextOrHide(item.getFoldersLabel(binding.textSix.context))
            binding.textEight.text =
                item.tagList?.totalConnections?.formatToSignificantFigures() ?: "--"
            binding.tvFollowerRange.setVisibleIf(item.tagList?.totalConnections != null)
            binding.textFifteen.text =
                item.tagList?.newConnections?.formatToSignificantFigures() ?: "--"
            binding.textSeventeen.setTextOrHide(item.getTagsLabel(binding.textSeventeen.context))


            renderFollowerChange()

            binding.textEleven.text =
                item.folderList?.impressions?.formatToSignificantFigures() ?: "--"
            // Uses the same folders label as textSix, read from this view's own context.
            binding.textTwelve.setTextOrHide(item.getFoldersLabel(binding.textTwelve.context))
        }

        /**
         * Hides both arrow and text when the percentage is null or exactly zero. Otherwise a
         * negative change such as -2.5 gives text and arrow one color, with the arrow at 0
         * degrees. A positive change such as 3.0 gives them the other color, with the arrow turned
         * 180 degrees.
         */
        private fun renderFollowerChange() {
            val change = item.percentage
            if (change == null || change == 0.0) {
                binding.ivNewFollowerChange.setGone()
                binding.tvNewFollowerChange.setGone()
            } else {
                binding.tvNewFollowerChange.text = item.percentageText
                binding.tvNewFollowerChange.setTextColor(if (change < 0.0) Color.parseColor("#E63A44") else Color.parseColor(
                    "#77BA1A"))
                binding.tvNewFollowerChange.setVisible()
                binding.ivNewFollowerChange.rotation = if (change < 0.0) 0f else 180f
                binding.ivNewFollowerChange.imageTintList =
                    if (change < 0.0) Color.parseColor("#E63A44").toColorStateList() else Color.parseColor(
                        "#77BA1A").toColorStateList()
                binding.ivNewFollowerChange.setVisible()
            }
        }

        /**
         * Stores the new insights first, so the lateinit item is initialized before renderStats
         * reads it. An empty payload list means a full bind and redraws. Otherwise only UPDATE or
         * CHANGE payloads redraw, others are ignored, and a list holding both redraws twice.
         */
        fun updateWithPayloads(
            updateObject: PageInsights,
            payloads: MutableList<Any>,
        ) {
            item = updateObject
            if (payloads.isEmpty()) {
                renderStats()
            } else {
                payloads.forEach { payload ->
                    when (payload) {
                        UpdateType.UPDATE, AdapterPayload.CHANGE -> renderStats()
                        else -> {
                        }
                    }
                }
            }
        }

        private fun onFollowClick(view: View) {
            // Sends the card's current isExpanded value converted by toFollowState; the holder
            // itself never changes isExpanded.
            listener?.onFollowToggled(item.isExpanded.toFollowState())
        }

        private fun onCityInfoClick(view: View) {
            listener?.onCityInfoClicked()
        }

        private fun onFollowersClick(view: View) {
            listener?.onFollowersClicked()
        }

        private fun onSettingsClick(view: View) {
            listener?.onSettingsClicked()
        }

        private fun onChartClick(view: View) {
            listener?.onChartClicked()
        }

        private fun onCloseClick(view: View) {
            listener?.onCloseClicked()
        }

        private fun onHelpClick(view: View) {
            listener?.onHelpClicked()
        }
    }

    override fun getLayoutRes() = R.layout.view_city_stats_list

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: CityStatsViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        bindWithPayloads(adapter, holder as CityStatsViewHolder, position, payloads)
    }

    fun bindWithPayloads(
        adapter: ItemAdapter,
        holder: CityStatsViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Always binds this item's own insights, whatever the position.
        holder.updateWithPayloads(vhu, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): CityStatsViewHolder {
        return CityStatsViewHolder(view, adapter)
    }

    /**
     * Any two CityStatsItem instances compare equal and share one hash, so content changes are
     * detected only through shouldNotifyChange.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CityStatsItem
    }

    override fun hashCode(): Int {
        return CityStatsItem::class.java.hashCode()
    }

    /**
     * Asks for a rebind only when the wrapped insights differ by their equals; comparisons with
     * other item types go to the base class.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return when (other) {
            is CityStatsItem -> other.vhu != vhu
            else -> super.shouldNotifyChange(other)
        }
    }
}

/**
 * Formats with grouping and no fraction digits, using the default locale's symbols. For example,
 * 1234567.6 becomes "1,234,568" in a locale that groups with commas.
 */
private fun Double.formatToSignificantFigures(): String =
    DecimalFormat("#,###", DecimalFormatSymbols()).format(this)

/**
 * Same pattern for whole counts, e.g. 12345 gives "12,345" in such a locale.
 */
private fun Long.formatToSignificantFigures(): String =
    DecimalFormat("#,###", DecimalFormatSymbols()).format(this)
