/*
 * Shows one article post as a card in a list adapter and opens it when tapped. The adapter calls
 * createViewHolder, then bindViewHolder, which passes the model and payloads to the holder's
 * bindItemData, and unbindViewHolder frees the holder's resources. The holder builds its bindings
 * in bindViews and wires clicks in setupListeners. The card shows the post's date, description,
 * photo, title and formatted duration. Two items count as the same item when their models have the
 * same id.
 */
package app.ui.items2

import com.evtevan.cities.R
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import app.config.RelativeTimes
import app.extensions.formatMinutes
import items.AbstractItem
import items.AdapterItem
import adapters.FlexibleItemAdapter as ItemAdapter
import app.ui.binding.ConstraintPanelBinding
import app.ui.binding.PhotoCardBinding5
import connection.ConnectClickInterceptor
import recycling.Recyclable
import app.ui.images.loadImageV2
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import app.ui.model.ModelItem
import app.vhu.VhuSmallResourcePostArticle
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.dpToPx
import transform.ImageScale

class PlaceListItem(
    override val model: VhuSmallResourcePostArticle
) : AbstractItem<PlaceListItem.PlaceViewHolder>(), ModelItem<VhuSmallResourcePostArticle> {
    override fun getLayoutRes(): Int = R.layout.list_item_place_linear_lay

    override fun createViewHolder(view: View, adapter: ItemAdapter): PlaceViewHolder {
        return PlaceViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: PlaceViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindItemData(model, payloads)
    }

    override fun unbindViewHolder(adapter: ItemAdapter, holder: PlaceViewHolder, position: Int) {
        holder.releaseResources()
    }

    /**
     * Only model ids are compared, so an item whose other fields changed still equals the old one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceListItem) return false
        if (model.id != other.model.id) return false
        return true
    }

    override fun hashCode(): Int {
        return PlaceListItem::class.java.hashCode() + model.id.hashCode()
    }

    class PlaceViewHolder(
        itemView: View,
        adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(itemView, adapter), Recyclable,
        ConnectClickInterceptor {
        private lateinit var binding: ConstraintPanelBinding
        private lateinit var contentBinding: PhotoCardBinding5
        private var actions: ItemCallbacks? = null

        private lateinit var item: VhuSmallResourcePostArticle

        override fun bindViews(itemView: View) {
            binding = ConstraintPanelBinding.bind(itemView)
            contentBinding = PhotoCardBinding5.bind(binding.container)
            // The scrim's height is fixed at 30 dp, converted to pixels.
            contentBinding.vScrim.updateLayoutParams { height = 30.dpToPx() }

            // The card takes three quarters of the list's width
            binding.root.doOnPreDraw {
                binding.root.updateLayoutParams {
                    // Waits for pre-draw so that the list has been measured. For example, a 1000
                    // px wide list gives a 750 px card.
                    width = (adapter.recyclerView.measuredWidth * 0.75f).toInt()
                }
            }
        }

        override fun setupListeners() {
            // actions is null unless the adapter implements ItemWithLinkHost, and then clicks are
            // ignored.
            actions = (adapter as? ItemWithLinkHost)?.itemCallbacks
            binding.root.setOnClickListener(this@PlaceViewHolder::onItemClicked)
            contentBinding.priceView.setPropagateLinkMovementMethod(false)
        }

        private fun onItemClicked(v: View) {
            // Relies on bindItemData having set the lateinit item before any tap.
            actions?.onItemClick(item.cityId, item.id, item.pageId)
        }

        override fun onRecycled() {}

        fun bindItemData(updateObject: VhuSmallResourcePostArticle, payloads: List<Any>) {
            item = updateObject
            // Only an empty payload list rebinds the views. Any payload only swaps the stored
            // item.
            if (payloads.isEmpty()) {
                binding.label.text = RelativeTimes.formatRelative(item.post.date, binding.root.context)
                contentBinding.priceView.setTextOrHide(item.post.description)
                contentBinding.photoView.loadImageV2(
                    item.post.body.details.photoUrl,
                    ImageScale.PLACEHOLDER
                )
                contentBinding.titleView.text = item.post.body.details.title
                // The duration is turned into text by formatMinutes with the view's context before
                // it is set.
                contentBinding.subtitleView.setTextOrHide(
                    formatMinutes(
                        item.post.body.details.duration,
                        binding.root.context
                    )
                )
            } else {
                payloads.forEach {
                }
            }
        }

    }

    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        // The base class's decision is returned for every item type.
        val react = super.shouldNotifyChange(other)
        other as? PlaceListItem ?: return react

        return react;
    }

}
