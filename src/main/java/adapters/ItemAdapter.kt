package adapters

import eu.davidea.fastscroller.FastScroller
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The adapter as the list items and their holders see it: any FlexibleAdapter over list items. */
typealias FlexibleItemAdapter = FlexibleAdapter<IFlexible<*>>

/**
 * The list adapter that the screens name: a FlexibleAdapter over any list item. Entries of
 * items that are not list items are left out. listeners (or clickMode) receives the item clicks as
 * in FlexibleAdapter; itemsFlow, when given, replaces the items with each list it sends while the
 * adapter is attached to a list.
 */
open class ItemAdapter(
    items: List<Any?>? = null,
    listeners: Any? = null,
    stableIds: Boolean = false,
    private val itemsFlow: Flow<List<*>>? = null,
    /** Whether the divider above the first row is left out. */
    val hideFirstDivider: Boolean = false,
    clickMode: Any? = null,
    /** Whether the list keeps an empty row. */
    val haveEmptyItem: Boolean = false,
) : FlexibleAdapter<IFlexible<*>>(items?.filterIsInstance<IFlexible<*>>(), listeners ?: clickMode, stableIds) {

    private var flowScope: CoroutineScope? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val flow = itemsFlow ?: return
        flowScope?.cancel()
        flowScope = MainScope().also { scope ->
            scope.launch { flow.collect { updateDataSet(it.filterIsInstance<IFlexible<*>>()) } }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        flowScope?.cancel()
        flowScope = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /** Called when the list is shown; subclasses start what the list does on entering. */
    open fun onEnter() {
    }

    /** Called once the screen's state is restored; subclasses apply their saved layout state. */
    open fun onRestoreInstanceState() {
    }

    /** The title of the row at position; rows have none unless a subclass gives them one. */
    open fun getItemTitle(position: Int): String? {
        return if (checkPosition(position)) "" else null
    }

    /** The fast scroller's bubble text for the row at position; none unless a subclass gives one. */
    open fun getSectionText(position: Int): String? = null

    /** The bubble text under the name the street list gives it. */
    open fun getBubbleText(position: Int): String? = getSectionText(position)

    override fun onCreateBubbleText(position: Int): String? = getBubbleText(position) ?: super.onCreateBubbleText(position)

    /** The title of the page at position when the list backs a pager; none unless a subclass gives one. */
    open fun getPageTitle(position: Int): String? = null

    /** Whether position lies within the list. */
    fun checkPosition(position: Int): Boolean = position in 0 until itemCount

    /** Has [fastScroller] scroll this adapter's list and show each row's bubble text. */
    fun attachFastScroller(fastScroller: FastScroller) = setFastScroller(fastScroller)

    /** The number of rows. */
    fun itemCount(): Int = itemCount

    /** Puts items into the list at position; the rows from position on move behind them. */
    fun insertItems(position: Int, items: List<*>) = addItems(position, items.filterIsInstance<IFlexible<*>>())

    /** Adds items after the last row. */
    fun appendItems(items: List<*>) = addItems(itemCount, items.filterIsInstance<IFlexible<*>>())

    /** Removes the row at position. */
    fun removeItemAt(position: Int) = removeItem(position)

    /** Rebinds the rows from first to last, both included. */
    fun refreshRange(first: Int, last: Int) = notifyItemRangeChanged(first, last - first + 1)

    /** Rebinds the row at position with payload. */
    fun notifyItem(position: Int, payload: Any?) = notifyItemChanged(position, payload)

    /** Moves the entry at fromPosition of list to toPosition and shows the move. */
    open fun onItemMoved(list: MutableList<Any>, fromPosition: Int, toPosition: Int) {
        list.add(toPosition, list.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
    }

    /** Hears taps on a list's rows by position; true when the tap was handled. */
    interface ItemSelectListener {
        fun onListItemAction(v: android.view.View, position: Int): Boolean
    }
}

/** Shows the list items of items in place of the current ones. */
fun FlexibleItemAdapter.updateItems(items: List<*>) = updateDataSet(items.filterIsInstance<IFlexible<*>>())

/** Replaces the adapter's items; with animate, the change is animated rather than a full refresh. */
fun FlexibleItemAdapter.setItems(items: List<IFlexible<*>>?, animate: Boolean = false) = updateDataSet(items, animate)

/** Inserts items at position, the items from position on moving behind them. */
fun FlexibleItemAdapter.addItemsAt(position: Int, items: List<*>) = addItems(position, items.filterIsInstance<IFlexible<*>>())

/** Puts items into the list at anchor; the items from anchor on move behind them. */
fun FlexibleItemAdapter.replaceItemsAt(anchor: Int, items: List<IFlexible<*>>) = addItems(anchor, items)

/** Replaces all items at once, without animation. */
fun FlexibleItemAdapter.replaceItems(items: List<IFlexible<*>>) = updateDataSet(items)

/** Removes every item. */
fun FlexibleItemAdapter.clearItems() = clear()

/** Removes the item at position. */
fun FlexibleItemAdapter.removeItemAt(position: Int) = removeItem(position)

/** The items shown now. */
val FlexibleItemAdapter.oldItems: List<IFlexible<*>>
    get() = currentItems

/** Shows oldItems followed by newItems, animating what changed. */
fun FlexibleItemAdapter.updateItems(oldItems: List<IFlexible<*>>, newItems: List<IFlexible<*>>) = updateDataSet(oldItems + newItems, true)

/** Replaces the items from a list of any rows; anything that is not a list row is left out. */
@JvmName("updateDataSetOfAny")
fun FlexibleItemAdapter.updateDataSet(items: List<*>?, animate: Boolean) =
    updateDataSet(items?.filterIsInstance<IFlexible<*>>(), animate)

/** Removes every row shown with one of the given layouts. */
fun FlexibleItemAdapter.hideLayouts(vararg layoutRes: Int) = removeItemsOfType(*layoutRes.toTypedArray())

/** Puts items into the list at position; the rows from position on move behind them. */
fun FlexibleItemAdapter.insertItems(position: Int, items: List<IFlexible<*>>) = addItems(position, items)

/** The number of rows, headers and footers included. */
fun FlexibleItemAdapter.totalItemCount(): Int = itemCount

/** The list that shows this adapter's rows, whose view pool the rows share. */
val FlexibleItemAdapter.rootAdapter: androidx.recyclerview.widget.RecyclerView get() = recyclerView
