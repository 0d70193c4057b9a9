/*
 * Shows one event post as a card in a list adapter and opens it when tapped. The adapter calls
 * createViewHolder, then bindViewHolder, which passes the model and payloads to the holder's
 * bindItemData, and unbindViewHolder frees the holder's resources. The holder builds its bindings
 * in bindViews and wires clicks in setupListeners. A click sends the post's city, post and page
 * ids to the adapter's item callbacks. Two items count as the same item when their models have the
 * same id.
 */
package app.ui.items2

import com.evtevan.cities.R
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import app.config.RelativeTimes
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleIf
import items.AbstractItem
import items.AdapterItem
import adapters.FlexibleItemAdapter as ItemAdapter
import app.ui.binding.ProfileBinding2
import app.ui.binding.TitledRowBinding
import recycling.Recyclable
import app.ui.images.loadImageV2
import app.ui.images.loadResource
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import app.ui.model.ModelItem
import app.vhu.VhuSmallResourcePostEvent
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.ColorStyle
import formatting.EventFormatter
import event.EventV2
import graphics.utils.dpToPx
import transform.ImageScale

class OrganizationListItem(
    override val model: VhuSmallResourcePostEvent
) : AbstractItem<OrganizationListItem.OrganizationViewHolder>(),
    ModelItem<VhuSmallResourcePostEvent> {
    override fun getLayoutRes(): Int = R.layout.list_item_org_linear_lay

    override fun createViewHolder(view: View, adapter: ItemAdapter): OrganizationViewHolder {
        return OrganizationViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: OrganizationViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindItemData(model, payloads)
    }

    override fun unbindViewHolder(adapter: ItemAdapter, holder: OrganizationViewHolder, position: Int) {
        holder.releaseResources()
    }

    /**
     * Only model ids are compared, so two items with the same id are equal even if their other
     * model fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrganizationListItem) return false
        if (model.id != other.model.id) return false
        return true
    }

    override fun hashCode(): Int {
        // Adding the class hash keeps hashCode in step with equals, which also checks the class.
        return OrganizationListItem::class.java.hashCode() + model.id.hashCode()
    }

    class OrganizationViewHolder(
        itemView: View,
        adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(itemView, adapter),
        Recyclable {
        private lateinit var binding: TitledRowBinding
        private lateinit var contentBinding: ProfileBinding2
        private var actions: ItemCallbacks? = null


        private lateinit var item: VhuSmallResourcePostEvent

        override fun bindViews(itemView: View) {
            binding = TitledRowBinding.bind(itemView)
            contentBinding = ProfileBinding2.bind(binding.container)

            // The scrim has a fixed height of 30 dp, converted to pixels for the layout params.
            contentBinding.vScrim.updateLayoutParams {
                height = 30.dpToPx()
            }

            // The card takes three quarters of the list's width
            binding.root.doOnPreDraw {
                binding.root.updateLayoutParams {
                    // doOnPreDraw runs once, after layout, so the RecyclerView's measured width is
                    // known. For example, an 1080 px wide list gives a card 810 px wide.
                    width = (adapter.recyclerView.measuredWidth * 0.75f).toInt()
                }
            }
        }

        override fun setupListeners() {
            // If the adapter does not implement ItemWithLinkHost, actions stays null and taps do
            // nothing.
            actions = (adapter as? ItemWithLinkHost)?.itemCallbacks
            binding.root.setOnClickListener(this@OrganizationViewHolder::onItemClicked)
            contentBinding.footerView.setPropagateLinkMovementMethod(false)
            contentBinding.firstValueView.setPropagateLinkMovementMethod(false)
        }

        private fun onItemClicked(v: View) {
            // item is lateinit and is first set by bindItemData, so a tap must not reach this
            // before the first bind.
            actions?.onItemClick(item.cityId, item.id, item.pageId)
        }

        override fun onRecycled() {

        }

        fun bindItemData(updateObject: VhuSmallResourcePostEvent, payloads: List<Any>) {
            item = updateObject
            // Views are filled only on a full bind. With payloads, only the item reference is
            // replaced and the views keep their old content.
            if (payloads.isEmpty()) {
                binding.label.text = RelativeTimes.formatRelative(item.post.date, binding.root.context)
                contentBinding.footerView.setTextOrHide(item.post.description)

                val meta = item.post.body.event
                contentBinding.photoView.loadImageV2(
                    meta.getBannerImage(),
                    ImageScale.COVER
                )
                contentBinding.thirdValueView.apply {
                    text = EventFormatter.format(meta, binding.root.context)
                    // Cancelled is checked before ongoing, so an event that is both shows the
                    // cancelled label in error style. An event that is neither hides this view.
                    if (meta.status == EventV2.Status.CANCELED) {
                        setText(R.string.canceled)
                        colorStyle = ColorStyle.ERROR
                        setVisible()
                    } else if (meta.isOngoing) {
                        setText(R.string.happening_now)
                        colorStyle = ColorStyle.PRIMARY
                        setVisible()
                    } else {
                        setGone()
                    }
                }
                contentBinding.fourthValueView.text = meta.name

                // The event's page may be null. Then the second value view gets null text, and the
                // acronym view is bound with null.
                contentBinding.secondValueView.text = meta.page?.name
                contentBinding.acronymView.bind(meta.page)

                contentBinding.subtitleView.text = meta.getStyledName(binding.root.context)

                contentBinding.firstValueView.setTextOrHide(meta.getLocationText(binding.root.context))
                // The location view and the right icon are shown or hidden by the same test:
                // whether location text exists. The icon's visibility does not depend on
                // getIconRes.
                contentBinding.firstValueView.setVisibleIf(
                    meta.getLocationText(binding.root.context) != null
                )
                contentBinding.iconRight.loadResource(meta.getIconRes())
                contentBinding.iconRight.setVisibleIf(
                    meta.getLocationText(binding.root.context) != null
                )
            } else {
                payloads.forEach {
                }
            }
        }
    }

    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        // The base class's result is returned for every item, whether or not other is an
        // OrganizationListItem.
        val react = super.shouldNotifyChange(other)
        other as? OrganizationListItem ?: return react

        return react;
    }

}
