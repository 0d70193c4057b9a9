/*
 * Renders a bonus card as a themed row in a FlexibleAdapter list. StampItem hands its
 * BonusCardItem to the holder, whose bindItem loads the card image and the stamp icon and fills
 * the text views. applyTheme colors the same views from the holder's theme. The binding's view
 * names do not describe the data put in them: emailView shows the entity name, addressView the
 * redeemed date and bioView the stamp count.
 */
package app.ui.stamp

import eu.davidea.flexibleadapter.items.IFlexible

import android.content.res.ColorStateList
import android.view.View
import app.adapter.base.BaseItem
import app.bonus.BonusCardItem
import theming.Themeable
import app.config.TimeZones.DateFormats
import app.ui.binding.ProfileBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter

class StampItem(item: BonusCardItem) :
    BaseItem<StampItem.StampItemViewHolder, BonusCardItem>(item) {
    override fun getLayoutRes(): Int = R.layout.item_profile

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): StampItemViewHolder =
        StampItemViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: StampItemViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        holder.bindItem(item, payloads)
    }

    class StampItemViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) :
        AbstractThemedImageLoaderViewHolder(
            view,
            adapter,
        ),
        Themeable {
        override fun bindViews(view: View) {
            binding = ProfileBinding.bind(view)
        }

        lateinit var item: BonusCardItem
        lateinit var binding: ProfileBinding

        override fun applyTheme() {
            binding.root.setBackgroundColor(theme.backgroundColor)
            binding.emailView.setTextColor(theme.primaryTextColor())
            binding.statusView.setTextColor(theme.secondaryTextColor())
            binding.phoneView.setTextColor(theme.primaryTextColor())
            binding.addressView.setTextColor(theme.secondaryTextColor())
            binding.nameView.setTextColor(theme.primaryTextColor())
            // Wraps the accent color in a single-color ColorStateList, so the stamp icon gets that
            // tint in every view state.
            binding.ivStamp.imageTintList = ColorStateList.valueOf(theme.accentColor)
            binding.bioView.setTextColor(theme.secondaryTextColor())
        }

        fun bindItem(
            updateObject: BonusCardItem,
            payloads: List<Any>,
        ) {
            item = updateObject

            with(imageLoader) {
                loadImage(binding.ivImage, item.bonusCard)
            }

            binding.statusView.text = item.bonusCard.status
            binding.emailView.text = item.bonusCard.entity.name

            // The let block ends in an assignment and returns Unit, never null, so the run branch
            // executes only when userBonusCard or its redeemedDate is null. Setting visibility
            // both ways matters because holders are reused.
            updateObject.userBonusCard?.redeemedDate?.let {
                binding.addressView.text = DateFormats.monthDayYearTime.format(it)
                // Only phoneView's visibility follows the date; its text is not set in this
                // method.
                binding.phoneView.visibility = View.VISIBLE
                binding.addressView.visibility = View.VISIBLE
            } ?: run {
                binding.phoneView.visibility = View.GONE
                binding.addressView.visibility = View.GONE
            }

            with(imageLoader) {
                loadIcon(binding.ivStamp, item.bonusCard.stampIconUrl)
            }

            // Writes the count in decimal, e.g. 12 becomes "12".
            binding.bioView.text = updateObject.bonusCard.stampCount.toString()
        }
    }
}
