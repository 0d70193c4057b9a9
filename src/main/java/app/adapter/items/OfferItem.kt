/*
 * Shows one bonus offer with its image, title, entity name and stamp progress, as a row of a
 * BonusCardsAdapter strip. Each bind casts the holder and passes the card and payloads to update.
 * A full bind draws everything, while a bind with payloads redraws only the stamp area through
 * updateStamp. The holder takes its click listener from the owning BonusCardsAdapter in
 * setupListeners and reports the stored card on tap. shouldNotifyChange tells the list whether a
 * replacing item needs a change notification.
 */
package app.adapter.items

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AdapterItem
import app.bonus.BonusCardItem
import app.bonus.listener.BonusCardListener
import app.image3.ImageLoader
import recycling.Recyclable
import app.ui.binding.ProgressBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.dpToPxAsFloat
import ui.bonus.adapter.BonusCardsAdapter

class OfferItem(item: BonusCardItem) : BaseItem(item) {

    override fun getLayoutRes(): Int = R.layout.item_progress

    override fun createViewHolder(view: View, adapter: ItemAdapter) = OfferViewHolder(view, adapter)

    override fun bindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        updateHolder(adapter, holder as OfferViewHolder, position, payloads)
    }

    fun updateHolder(adapter: ItemAdapter, holder: OfferViewHolder, position: Int, payloads: List<Any>) {
        holder.update(item, payloads)
    }

    /**
     * True only when the other item is an OfferItem whose card does not match this one by
     * matchesCard; any other item type gives false.
     */
    override fun shouldNotifyChange(other: AdapterItem) = other.let { it is OfferItem && !it.item.matchesCard(item) }

    class OfferViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        lateinit var item: BonusCardItem
        lateinit var binding: ProgressBinding
        private var listener: BonusCardListener? = null

        override fun bindViews(view: View) {
            binding = ProgressBinding.bind(view)
        }

        override fun setupListeners() {
            (adapter as? BonusCardsAdapter)?.let { listener = it.listener }
            binding.root.setOnClickListener(::onClick)
        }

        override fun applyTheme() {
            binding.root.setRlBackgroundColor(theme.unsetColor)
            binding.viewTwo.background = theme.createGradient(GradientDrawable.Orientation.TR_BL, cornerRadii = FloatArray(8) { 16.dpToPxAsFloat() })
            // The first four radius values are 0 and the last four are 16dp, so only the corners
            // given by the last two pairs are rounded.
            binding.viewOne.background = theme.createGradientBackground(
                floatArrayOf(
                    0f, 0f, 0f, 0f,
                    16.dpToPxAsFloat(), 16.dpToPxAsFloat(),
                    16.dpToPxAsFloat(), 16.dpToPxAsFloat()
                )
            )
            binding.textThree.setTextColor(theme.iconColor)

            binding.textOne.setTextColor(theme.textColor)

            binding.ivStamp.imageTintList = ColorStateList.valueOf(theme.strokeColor)
            binding.textTwo.setTextColor(theme.strokeColor)
        }

        override fun onClick(view: View) {
            listener?.onBonusCardClicked(item)
        }

        fun update(updateObject: BonusCardItem, payloads: List<Any>) {
            item = updateObject
            if (payloads.isEmpty()) {
                imageLoader.load(binding.ivImage, item.bonus, ImageLoader.ImageOptions().cornerRadius(16))
                binding.textThree.text = item.bonus.title
                binding.textOne.text = item.bonus.entity.name
                updateStamp()
            } else {
                // partial update: only the stamp state is refreshed
                payloads.forEach {
                    updateStamp()
                }
            }
        }

        private fun updateStamp() {
            // With a card, the stamp text is filled from its stamp count and the offer's required
            // stamps; for example, 3 and 10 become the two format arguments.
            item.card?.let {
                binding.textTwo.text =
                    binding.root.context.getString(
                        R.string.bonus_list_stamps,
                        it.stampCount.toString(), item.bonus.requiredStamps.toString()
                    )
                // Once the card has its required stamps, the gift icon and the viewTwo overlay
                // take the place of the progress bar.
                if (it.hasRequiredStamps()) {
                    binding.ivStamp.setImageResource(R.drawable.ic_gift)
                    binding.viewTwo.isVisible = true
                    binding.progressBar.isVisible = false
                } else {
                    imageLoader.loadUrl(binding.ivStamp, item.bonus.imageUrl)
                    binding.viewTwo.isVisible = false
                    // The maximum comes from the card's bonusCard.requiredStamps and the progress
                    // from its stamp count, so 3 stamps out of 10 fill the bar to 3/10.
                    binding.progressBar.max = it.bonusCard.requiredStamps
                    binding.progressBar.progress = it.stampCount
                    binding.progressBar.isVisible = true
                }
            } ?: run {
                // Without a card there is no progress to show: the text holds just the required
                // count, and both the overlay and the bar are hidden.
                binding.textTwo.text = item.bonus.requiredStamps.toString()
                imageLoader.loadUrl(binding.ivStamp, item.bonus.imageUrl)
                binding.viewTwo.isVisible = false
                binding.progressBar.isVisible = false
            }
        }
    }
}

/** The offer's image and its stamp icon. */
private val ProgressBinding.ivImage get() = imageOne
private val ProgressBinding.ivStamp get() = imageTwo
