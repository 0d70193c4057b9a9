/*
 * Shows one bonus card as a photo tile with a rounded image, the bonus title and its entity name.
 * Each bind casts the holder and passes the card to update, which stores it and redraws all three
 * views whatever the payloads contain. Taps report the stored card to the listener of the owning
 * BonusListAdapter, set in setupListeners.
 */
package app.adapter.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.FlexibleItemAdapter as ItemAdapter
import app.bonus.BonusCardItem
import app.bonus.listener.BonusCardListener
import ui.bonus.adapter.BonusListAdapter
import app.image3.ImageLoader
import recycling.Recyclable
import app.ui.binding.ImageTextBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

class PhotoItem(item: BonusCardItem) : BaseItem(item) {

    override fun getLayoutRes(): Int = R.layout.item_photo_bonus

    override fun createViewHolder(view: View, adapter: ItemAdapter) = PhotoViewHolder(view, adapter)

    override fun bindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        updateHolder(adapter, holder as PhotoViewHolder, position, payloads)
    }

    fun updateHolder(adapter: ItemAdapter, holder: PhotoViewHolder, position: Int, payloads: List<Any>) {
        holder.update(item, payloads)
    }

    class PhotoViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        lateinit var item: BonusCardItem
        lateinit var binding: ImageTextBinding
        private var listener: BonusCardListener? = null

        override fun bindViews(view: View) {
            binding = ImageTextBinding.bind(view)
        }

        override fun setupListeners() {
            // Null unless the owning adapter is a BonusListAdapter; with null, a tap does nothing.
            listener = (adapter as? BonusListAdapter)?.listener
            binding.root.setOnClickListener(::onClick)
        }

        override fun applyTheme() {
        }

        override fun onClick(view: View) {
            listener?.onBonusCardClicked(item)
        }

        fun update(updateObject: BonusCardItem, payloads: List<Any>) {
            item = updateObject
            // Payloads are not checked, so partial binds also reload the image, with a corner
            // radius of 16 passed to the image loader.
            imageLoader.load(binding.ivImage, item.bonus, ImageLoader.ImageOptions().cornerRadius(16))
            binding.captionView.text = item.bonus.title
            binding.subtitleView.text = item.bonus.entity.name
        }
    }
}
