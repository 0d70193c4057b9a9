/*
 * Binds one Notice as a list row with up to three category chips, a date, a title, a collapsible
 * description and one sub-row per attached file. NoticeItem treats rows as the same by notice id,
 * and bindViewHolder pre-measures the row before handing off to NoticeViewHolder.bindNotice. The
 * holder borrows file sub-row holders from the RecyclerView's shared pool and adds their views to
 * its own root. It tracks them in inflatedViews so that rebuildSubItems and releaseSubViews can
 * detach them and return them to the pool.
 */
package app.chip

import app.R
import recycling.Recyclable
import recycling.ViewHolderUtils
import app.extensions.lineCountFor
import app.extensions.setVisibleIf
import app.listing.UpdateType
import app.notice2.Notice
import app.ui.AndroidUtils
import app.ui.binding.ChipGroupBinding
import app.ui.binding.SingleRootBinding
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.listeners.ChipClickListener
import app.listeners.ChipListenerProvider
import graphics.utils.dpToPx
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import java.util.Locale

class NoticeItem(private val notice: Notice) : AbstractFlexibleItem<NoticeItem.NoticeViewHolder>() {

    override fun getLayoutRes() = R.layout.chip_notice_item_2

    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: NoticeViewHolder, position: Int) {
        holder.releaseSubViews()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = NoticeViewHolder(view, adapter)

    /**
     * Only the id is compared, so two items for the same notice count as one row even when their
     * other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NoticeItem) return false

        if (notice.id != other.notice.id) return false

        return true
    }

    override fun hashCode(): Int {
        return notice.id.hashCode()
    }

    /**
     * Returns true only when the titles differ, so a change to the description, categories or
     * files alone does not trigger a change notification here.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        if (newItem is NoticeItem) {
            return notice.title != newItem.notice.title
        }
        return super.shouldNotifyChange(newItem)
    }

    /**
     * The uppercased first character of the title is the fast-scroll bubble text, and an empty
     * title makes first() throw.
     */
    override fun getBubbleText(position: Int): String {
        return notice.title.first().toString().uppercase(Locale.ROOT)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: NoticeViewHolder,
            position: Int,
            payloads: MutableList<Any>
    ) {
        // Measure once with the list width (or the screen width) so the text line count is known before layout
        if (holder.itemView.measuredWidth == 0) {
            // This runs only for a row that has never been measured. If the list has no width yet
            // (0 before its first layout), the screen width is used instead.
            // updateShowMoreVisibility later reads the measured widths this produces.
            val width = adapter.recyclerView.width
            val view = adapter.recyclerView
            holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                            if (width != 0) view.width else AndroidUtils.getScreenSize(view.context).x,
                            View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.UNSPECIFIED
            )
        }
        holder.bindNotice(notice, payloads)
    }

    class NoticeViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) : 
    AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        /**
         * bindViews sets both bindings, and bindNotice and every click handler read them, so
         * bindViews must run first.
         */
        private lateinit var binding: SingleRootBinding

        private lateinit var officialNoticeBinding: ChipGroupBinding

        /**
         * Replaced on each bindNotice. Click handlers read it at click time, so they act on the
         * latest bound notice.
         */
        private lateinit var item: Notice

        /**
         * Stays null when the adapter is not a ChipListenerProvider or has no listener set, and
         * every click then does nothing.
         */
        private var listener: ChipClickListener? = null

        // File views added to the root layout, keyed by the file's position
        private val inflatedViews = mutableMapOf<Int, Pair<ViewGroup, RecyclerView.ViewHolder>>()

        /**
         * Switches the description between 3 lines and unlimited lines and swaps the toggle label
         * to match. The 3 must stay in step with the threshold in updateShowMoreVisibility.
         */
        private fun toggleMaxLines() {
            if (officialNoticeBinding.textSpecs.maxLines == 3) {
                officialNoticeBinding.textSpecs.maxLines = Int.MAX_VALUE
                officialNoticeBinding.textPrice.text = binding.root.context.getString(R.string.chip_notice_item_monthFee_less)
            }
            else {
                officialNoticeBinding.textSpecs.maxLines = 3
                officialNoticeBinding.textPrice.text = binding.root.context.getString(R.string.chip_notice_item_monthFee_more)
            }
        }

        /**
         * Asks lineCountFor for the description's line count at the title's measured width minus
         * the description's side padding, and shows the toggle only above 3 lines. Example: a
         * width of 600px with 16+16 padding gives 568px, and 4 lines at that width shows the
         * toggle.
         */
        private fun updateShowMoreVisibility() {
            val width = officialNoticeBinding.textSubtitle.measuredWidth -
                (officialNoticeBinding.textSpecs.paddingStart + officialNoticeBinding.textSpecs.paddingEnd)
            val lineCount = officialNoticeBinding.textSpecs.lineCountFor(width)
            officialNoticeBinding.textPrice.setVisibleIf(lineCount > 3)
        }

        /**
         * Every earlier sub-row goes back to the pool before new ones are added, so rebinding
         * never stacks duplicate file views.
         */
        private fun rebuildSubItems() {
            val files = item.files
            if (inflatedViews.isNotEmpty()) {
                for ((_, view) in inflatedViews) {
                    // The view must leave this parent before the pool can hand its holder to
                    // another row, because addView refuses a child that already has a parent.
                    view.first.removeViewInLayout(view.second.itemView)
                    adapter.recyclerView.recycledViewPool.putRecycledView(view.second)
                }
                inflatedViews.clear()
            }
            files.forEachIndexed { index, file ->
                val child: RecyclerView.ViewHolder = binding.root.findRecycledOrCreate()
                (child as? FileItemViewHolder)?.bind(
                        file,
                        themeV2,
                        binding.root.measuredWidth,
                        index == 0
                )
                child.itemView.setOnClickListener { listener?.onFileClicked(file) }
                // The cast requires LinearLayout.LayoutParams on the sub-row view. The first file
                // gets a 16dp top margin and the rest get 8dp.
                child.itemView.layoutParams = (child.itemView.layoutParams as android.widget.LinearLayout.LayoutParams).also { lp ->
                    lp.marginStart = dpToPx(8)
                    lp.marginEnd = dpToPx(8)
                    lp.topMargin = if (index == 0) dpToPx(16) else dpToPx(8)
                }
                // Keyed by file index and appended after the root's existing children, so the
                // sub-rows follow the notice content in file order.
                inflatedViews[index] = binding.root to child
                binding.root.addView(child.itemView, binding.root.childCount)
            }
        }

        /**
         * A pooled holder of the sub-item type is preferred. Otherwise createViewHolder goes
         * through the adapter's onCreateViewHolder and tags the holder with that view type, so it
         * can later return to the same pool slot.
         */
        private fun ViewGroup.findRecycledOrCreate(): RecyclerView.ViewHolder {
            return adapter.recyclerView.recycledViewPool.getRecycledView(R.layout.notice_sub_item)
                ?: adapter.createViewHolder(
                    this,
                    R.layout.notice_sub_item
                )
        }

        override fun onRecycled() {}

        /**
         * Called from both unbindViewHolder and NoticeListAdapter.onViewRecycled, so it can run
         * twice for one row. The second pass finds inflatedViews empty and only repeats
         * ViewHolderUtils.recycle.
         */
        fun releaseSubViews() {
            ViewHolderUtils.recycle(this)
            for ((_, view) in inflatedViews) {
                view.first.removeViewInLayout(view.second.itemView)
                adapter.recyclerView.recycledViewPool.putRecycledView(view.second)
            }
            inflatedViews.clear()
        }

        /**
         * A full bind (no payloads) fills every view, re-checks the toggle and rebuilds the
         * sub-rows. A partial bind refreshes only the title and sub-rows for UPDATE or CHANGE
         * payloads and ignores any other payload.
         */
        fun bindNotice(updateObject: Notice, payloads: List<Any>) {
            item = updateObject
            if (payloads.isEmpty()) {
                officialNoticeBinding.cCategory1.text = item.firstCategory
                officialNoticeBinding.cCategory1.setVisibleIf(item.firstCategory != null)

                officialNoticeBinding.cCategory2.text = item.secondCategory
                officialNoticeBinding.cCategory2.setVisibleIf(item.secondCategory != null)

                officialNoticeBinding.cCategory3.text = item.thirdCategory
                officialNoticeBinding.cCategory3.setVisibleIf(item.thirdCategory != null)

                officialNoticeBinding.textTitle.setTextOrHide(item.publishDateText)

                officialNoticeBinding.textSubtitle.text = item.title
                officialNoticeBinding.textSpecs.setTextOrHide(item.description?.plainText())

                updateShowMoreVisibility()

                rebuildSubItems()
            }
            else {
                // Each matching payload triggers its own rebuild, so two matching payloads rebuild
                // the sub-rows twice.
                payloads.forEach {
                    when (it) {
                        UpdateType.UPDATE, Payload.CHANGE -> {
                            officialNoticeBinding.textSubtitle.text = item.title
                            rebuildSubItems()
                        }
                    }
                }
            }
        }

        override fun bindViews(view: View) {
            binding = SingleRootBinding.bind(view)
            officialNoticeBinding = ChipGroupBinding.bind(binding.root)

            binding.root.setBackgroundColor(theme.backgroundColor)
        }

        override fun setupListeners() {
            // The listener is copied here, so a listener set on the adapter after this call is not
            // seen by this holder.
            listener = (adapter as? ChipListenerProvider)?.listener
            binding.root.setOnClickListener {
                listener?.onNoticeClicked(item)
            }
            officialNoticeBinding.cCategory1.setOnClickListener {
                item.firstCategory?.let { listener?.onChipClicked(it) }
            }
            officialNoticeBinding.cCategory2.setOnClickListener {
                item.secondCategory?.let { listener?.onChipClicked(it) }
            }
            officialNoticeBinding.cCategory3.setOnClickListener {
                item.thirdCategory?.let { listener?.onChipClicked(it) }
            }

            // Both the description and the toggle label expand or collapse the text.
            officialNoticeBinding.textSpecs.setOnClickListener { toggleMaxLines() }
            officialNoticeBinding.textPrice.setOnClickListener { toggleMaxLines() }
        }
    }
}
