/*
 * Shows one domain bonus card in the card_photo layout. The view holder binds its views, gives
 * them themed backgrounds, takes its click listener from whichever adapter hosts it, and on each
 * bind loads the card photo, title and profile name before choosing how the stamp state looks.
 * With a user card it shows the stamp count against the required stamps and either a completed
 * badge or a progress bar; without one it shows only the required count.
 */
package ui.bonus.items

import android.graphics.drawable.GradientDrawable
import android.view.View
import adapters.FlexibleItemAdapter as ItemAdapter
import app.adapter.base.BaseItem
import app.bonus.listener.BonusCardListener
import app.image3.ImageLoader
import app.imaging.InterestListener
import app.ui.binding.CardPhotoBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.dpToPxAsFloat
import pager.PagedItemsAdapter
import ui.bonus.adapter.BonusCardsAdapter

class BonusCardItem(item: app.bonus.BonusCardItem) : BaseItem<BonusCardItem.BonusCardViewHolder, app.bonus.BonusCardItem>(item) {

    override fun bindViewHolder(adapter: ItemAdapter, holder: BonusCardViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): BonusCardViewHolder =
        BonusCardViewHolder(view, adapter)

    override fun getLayoutRes(): Int = R.layout.card_photo

    class BonusCardViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), InterestListener {

        /**
         * Stays null unless the host is a BonusCardsAdapter or PagedItemsAdapter, in which case
         * clicks do nothing.
         */
        private var listener: BonusCardListener? = null
        /**
         * Set only in bindItem; onItemClick and bindStampState read it, so they depend on a prior
         * bind.
         */
        lateinit var item: app.bonus.BonusCardItem
        /**
         * Assigned in bindViews, which has to run before applyBackgrounds, setupListeners or any
         * bind, since all of them use it.
         */
        lateinit var binding: CardPhotoBinding

        override fun applyBackgrounds() {
            binding.root.setRlBackgroundColor(themeDrawables.getUnsetColor())
            // Eight equal values give the badge the same 16dp radius in every slot of the array.
            binding.badgeView.background = themeDrawables.createOrientedGradientDefaults(GradientDrawable.Orientation.TR_BL,
                    radii = FloatArray(8) { dpToPxAsFloat(16) })
            binding.overlayView.background = themeDrawables.createBackgroundDefaults(floatArrayOf(
                0f, 0f,
                0f, 0f,
                dpToPxAsFloat(16), dpToPxAsFloat(16),
                dpToPxAsFloat(16), dpToPxAsFloat(16)))
        }

        override fun bindViews(view: View) {
            binding = CardPhotoBinding.bind(view)
        }

        override fun setupListeners() {
            // The click listener is taken from whichever adapter hosts this holder
            (adapter as? BonusCardsAdapter)?.let { listener = it.listener }
            (adapter as? PagedItemsAdapter)?.let { listener = it.state }
            binding.root.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(view: View) {
            this.listener?.onBonusCardClicked(item)
        }

        private fun bindStampState() {
            val userCard = item.userBonusCard
            if (userCard != null) {
                // For example, 3 stamps of 10 required fills the string resource with "3" and
                // "10".
                binding.subtitleView.text = binding.root.context.getString(R.string.list_of_users_bonus_cards_item_stamps, userCard.stampCount.toString(), item.bonusCard.requiredStamps.toString())

                // A completed card shows the filled stamp and the badge, otherwise the stamp icon and the progress
                if (userCard.hasRequiredStamps) {
                    binding.ivStamp.setImageResource(R.drawable.ic_stamp_filled)
                    binding.badgeView.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                } else {
                    imageLoader.loadIcon(binding.ivStamp, item.bonusCard.iconUrl)
                    binding.badgeView.visibility = View.GONE
                    // The maximum comes from the user card's own bonus card, while the subtitle
                    // uses the item's card; with 3 of 10 the bar shows 30 percent.
                    binding.progressBar.max = userCard.bonusCard.requiredStamps
                    binding.progressBar.progress = userCard.stampCount
                    binding.progressBar.visibility = View.VISIBLE
                }
            } else {
                // With no user card the subtitle holds only the required count, e.g. "10", and
                // neither badge nor progress is shown.
                binding.subtitleView.text = item.bonusCard.requiredStamps.toString()
                imageLoader.loadIcon(binding.ivStamp, item.bonusCard.iconUrl)
                binding.badgeView.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
            }
        }

        fun bindItem(updateObject: app.bonus.BonusCardItem, payloads: MutableList<Any>) {
            // The item is replaced before any view is set, because bindStampState and clicks read
            // this field.
            this.item = updateObject
            imageLoader.loadPhoto(binding.ivImage, item.bonusCard, ImageLoader.Options().cornerRadius(16))
            binding.detailView.text = item.bonusCard.title
            binding.titleView.text = item.bonusCard.denormalizedProfile.name
            bindStampState()
        }
    }
}
