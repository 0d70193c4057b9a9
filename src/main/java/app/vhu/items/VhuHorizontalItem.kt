/*
 * Shows a nested horizontal list as a single row of an outer flexible adapter. The view holder
 * wires a horizontal LinearLayoutManager, a spacing decoration and a child ChannelAdapter to the
 * inflated RecyclerView once. After that, each bind pushes the model's items into that child
 * adapter. Every instance counts as the same outer item, so the outer adapter keeps one row and
 * rebinds it only when the item lists differ.
 */
package app.vhu.items

import adapters.setItems
import controller.ItemController
import controller.ItemHost
import adapters.ChannelAdapter as NestedAdapter
import app.decoration2.LinearSpacingDecoration
import app.listing.UpdateType
import app.mycity.vhu.HorizontalUiModel
import app.ui.binding.RecyclerViewBinding
import graphics.utils.dpToPx
import recycling.Recyclable
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import listitems.ContainerItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

class VhuHorizontalItem(private val horizontalModel: HorizontalUiModel) : AbstractItem<RecyclerView.ViewHolder>(), ContainerItem {

    fun getModel(): HorizontalUiModel {
        return horizontalModel
    }

    override fun getLayoutRes(): Int = R.layout.recycler_view

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: RecyclerView.ViewHolder,
        i: Int,
        payloads: List<Any>
    ) {
        bindHolder(adapter, holder as HorizontalViewHolder, i, payloads)
    }

    fun bindHolder(adapter: ItemAdapter, holder: HorizontalViewHolder, i: Int, payloads: List<Any>) {
        holder.bindUpdate(horizontalModel, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): HorizontalViewHolder {
        return HorizontalViewHolder(view,adapter)
    }

    /**
     * Any two instances are equal whatever their model, and hashCode is per class, so diffing
     * treats a new model as an update of the existing row.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VhuHorizontalItem) return false
        return true
    }

    override fun hashCode(): Int {
        return VhuHorizontalItem::class.hashCode()
    }

    override fun shouldNotifyChange(h: AdapterItem): Boolean {
        return if (h is VhuHorizontalItem) {
            // Uses equals rather than identity, so an equal items value arriving in a new instance
            // causes no rebind.
            this.horizontalModel.items != h.horizontalModel.items
        } else {
            super.shouldNotifyChange(h)
        }
    }

    class HorizontalViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(view, adapter, true), Recyclable {

        private lateinit var binding: RecyclerViewBinding
        private lateinit var item: HorizontalUiModel
        private var listener: ItemController? = null
        /**
         * This single child adapter belongs to the holder and is reused across binds; each bind
         * replaces its contents through setItems.
         */
        private val childAdapter = NestedAdapter().apply {
            setController(listener)
        }
        private val layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false).apply {
            // When the nested list detaches from the window, its child views are recycled.
            setRecycleChildrenOnDetach(true)
        }

        init {
            with(binding.list) {
                // The spacing values are fixed, so the decoration is added once per holder and not
                // on every bind.
                val decoration = LinearSpacingDecoration(
                    intArrayOf(
                        0,
                        4.dpToPx(),
                        0,
                        4.dpToPx(),
                    ),
                    false,
                    false
                )
                addItemDecoration(decoration)
            }

            with(binding) {
                binding.list.apply {
                    this.layoutManager = this@HorizontalViewHolder.layoutManager
                    this.adapter = childAdapter
                    // Keeps the horizontal list out of the outer list's nested scroll handling.
                    isNestedScrollingEnabled = false

                }
            }
        }

        override fun onRecycled() {
            // Resets the background to the theme color when the holder is recycled.
            getBinding().root.setBackgroundColor(theme.getBackgroundColor())
        }

        override fun bindViews(view: View) {
            setBinding(RecyclerViewBinding.bind(view))
        }

        override fun setupListeners() {
            listener = (parentAdapter as? ItemHost)?.controller
        }

        fun getBinding(): RecyclerViewBinding {
            return binding
        }

        fun setBinding(el: RecyclerViewBinding) {
            this.binding = el
        }

        fun getItem(): HorizontalUiModel {
            return this.item
        }

        fun setItem(el: HorizontalUiModel) {
            this.item = el
        }

        fun bindUpdate(updateObject: HorizontalUiModel, payloads: List<Any>) {
            setItem(updateObject)
            // A full bind and an UPDATE payload both replace the child items with the model's
            // list. Any other payload, CHANGE included, leaves the nested list untouched.
            if (payloads.isEmpty())  {
                childAdapter.setItems(getItem().items)
            } else {
                payloads.forEach { payload ->
                    when (payload) {
                        UpdateType.UPDATE -> {
                            childAdapter.setItems(getItem().items)
                        }
                    }
                }
            }
        }
    }

}
