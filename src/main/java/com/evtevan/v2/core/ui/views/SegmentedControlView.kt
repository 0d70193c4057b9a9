package com.evtevan.v2.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * A row of segments of which one is selected at a time. Tapping a child selects it; listeners
 * hear which segment was selected, reselected or deselected.
 */
class SegmentedControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {

    interface SegmentedControlListener {
        fun onItemSelected(item: View) {}
        fun onItemReselected(item: View) {}
        fun onItemDeselected(item: View) {}
    }

    /** The listener under the name the screens with item segments implement. */
    interface ItemListener : SegmentedControlListener

    interface OnItemSelectedListener : SegmentedControlListener

    interface Listener : SegmentedControlListener

    private val listeners = mutableListOf<SegmentedControlListener>()
    private var selected: View? = null

    /** The id of the selected segment, or View.NO_ID. */
    var selectedId: Int
        @JvmName("selectedSegmentId") get() = selected?.id ?: View.NO_ID
        set(value) {
            findViewById<View>(value)?.let { select(it) }
        }

    init {
        orientation = HORIZONTAL
    }

    fun getSelectedId(): Int = selectedId

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { select(it) }
    }

    fun select(item: View) {
        val previous = selected
        if (previous === item) {
            listeners.toList().forEach { it.onItemReselected(item) }
            return
        }
        previous?.isSelected = false
        item.isSelected = true
        selected = item
        previous?.let { old -> listeners.toList().forEach { it.onItemDeselected(old) } }
        listeners.toList().forEach { it.onItemSelected(item) }
    }

    fun selectItem(item: View) = select(item)

    fun selectView(item: View) = select(item)

    fun setSelectedView(item: View) = select(item)

    /** Makes listener the only one. */
    fun setOnItemSelectedListener(listener: SegmentedControlListener) {
        listeners.clear()
        listeners.add(listener)
    }

    fun setListener(listener: SegmentedControlListener) = setOnItemSelectedListener(listener)

    fun setSegmentListener(listener: SegmentedControlListener) = setOnItemSelectedListener(listener)

    fun setItemListener(listener: SegmentedControlListener) = setOnItemSelectedListener(listener)

    fun addListener(listener: SegmentedControlListener) {
        listeners.add(listener)
    }
}
