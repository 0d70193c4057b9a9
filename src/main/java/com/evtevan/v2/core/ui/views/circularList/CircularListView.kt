package com.evtevan.v2.core.ui.views.circularList

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.circularlist.Labeled
import app.circularlist.Observable2
import app.theme.ThemeColors
import com.evtevan.cities.CitiesApplication

/**
 * A wheel of labels that loops round: scrolling past the last item shows the first again. The item
 * that the wheel settles on in the middle is the selected one, and is handed to the listener of
 * the config.
 */
class CircularListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    lateinit var themeColors: ThemeColors

    private var config: Config? = null
    private val snapHelper = LinearSnapHelper()
    private val layout = LinearLayoutManager(context)

    inner class Config(
        val selectedIndex: Int,
        val items: List<Labeled>,
        val listener: Observable2,
        val textSize: Float,
    ) {
        constructor(selectedIndex: Int, items: List<Labeled>, listener: Observable2, textSize: Int) :
            this(selectedIndex, items, listener, textSize.toFloat())
    }

    init {
        if (!isInEditMode) {
            CitiesApplication.getInstance().appComponent.injectCircularListView(this)
        }
        layoutManager = layout
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    notifySelected()
                }
            }
        })
    }

    fun setConfig(config: Config) {
        this.config = config
        adapter = WheelAdapter(config)
        if (config.items.isNotEmpty()) {
            // Starts far from both ends, on a position that shows the selected item, so the wheel
            // can turn either way.
            val middle = Int.MAX_VALUE / 2
            val start = middle - middle % config.items.size + config.selectedIndex.coerceIn(0, config.items.size - 1)
            layout.scrollToPositionWithOffset(start - 1, 0)
        }
    }

    /** New items; the wheel stays on the selected label when the new list has it, else the first. */
    fun setItems(items: List<Labeled>) {
        val config = config ?: return
        val label = selectedItem?.label
        val index = items.indexOfFirst { it.label == label }.coerceAtLeast(0)
        setConfig(Config(index, items, config.listener, config.textSize))
    }

    /** New items, with the wheel turned to the first. */
    fun updateItems(items: List<Labeled>) {
        val config = config ?: return
        setConfig(Config(0, items, config.listener, config.textSize))
    }

    /** The item in the middle of the wheel, or null while there is none. */
    val selectedItem: Labeled?
        get() {
            val config = config ?: return null
            val view = snapHelper.findSnapView(layout) ?: return null
            val position = getChildAdapterPosition(view)
            return if (position == NO_POSITION || config.items.isEmpty()) null else config.items[position % config.items.size]
        }

    private fun notifySelected() {
        val config = config ?: return
        selectedItem?.let { config.listener.removeListener(it) }
    }

    private inner class WheelAdapter(private val config: Config) : Adapter<ViewHolder>() {
        override fun getItemCount(): Int = if (config.items.isEmpty()) 0 else Int.MAX_VALUE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val text = android.widget.TextView(parent.context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize)
                if (this@CircularListView::themeColors.isInitialized) {
                    setTextColor(themeColors.textColor)
                }
            }
            return object : ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            (holder.itemView as android.widget.TextView).text = config.items[position % config.items.size].label
        }
    }
}
