/*
 * Lets the user pick how many days ahead, from 0 to 7, a reminder should come, and passes the pick
 * to a listener. newInstance stores a TimeInfo under "time_info", and readArguments reads it back.
 * setupRecyclerView then builds one row per day count and marks the row equal to the stored
 * daysBefore. Clicking a row sends its day count to the listener and dismisses the fragment.
 * onRetry finds the listener, and releaseResult clears it.
 */
package com.evtevan.v2.features.dorvara.ui.screens

import adapters.ItemAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultClearer
import app.pagepost.ui.ResultHolder
import com.evtevan.cities.CitiesApplication
import app.ui.binding.WasteTimeBinding
import app.extensions.getParcelableCompat
import app.extensions.simpleParentName
import app.ui.items4.DaySelectionItem as TimeListItem
import ai.ObjectResolver
import timeinfo.TimeInfo
import app.garbage.model.VHUConfigurationDaySelection as TimeSlot

class WasteTimeFragment : BaseFragment(), ResultHolder<WasteTimeFragment.OnTimeSelectedListener>,
    FlexibleAdapter.OnItemClickListener {

    interface OnTimeSelectedListener {
        fun onTimeSelected(daysBefore: Int)
    }

    private var listener: OnTimeSelectedListener? = null

    /**
     * Only readArguments sets this, and isSelected and setupRecyclerView read it, so reading it
     * before readArguments succeeds throws UninitializedPropertyAccessException.
     */
    private lateinit var timeInfo: TimeInfo
    private lateinit var adapter: ItemAdapter

    override var viewModel: ViewModel? = null
    companion object {
        fun newInstance(timeInfo: TimeInfo): WasteTimeFragment {
            val fragment = WasteTimeFragment()
            val args = Bundle()
            args.putParcelable("time_info", timeInfo)
            fragment.arguments = args
            return fragment
        }

        /**
         * If a fragment tagged "garbage_time" is already in the child manager, nothing happens, so
         * repeated calls leave one instance. Otherwise the transaction is added to the back stack
         * before show commits it.
         */
        fun showIn(fragment: Fragment, timeInfo: TimeInfo) {
            val children = fragment.childFragmentManager
            children.findFragmentByTag("garbage_time") ?: children
                .beginTransaction()
                .apply { addToBackStack(null) }
                .let { newInstance(timeInfo).show(it, "garbage_time") }
        }
    }

    /**
     * Returns true only when args holds a TimeInfo under "time_info", and assigns it to timeInfo
     * along the way. A null bundle or a missing entry returns false and leaves timeInfo unset.
     */
    override fun readArguments(args: Bundle?): Boolean {
        if (args != null &&
            args.getParcelableCompat("time_info", TimeInfo::class.java)?.also {
                timeInfo = it
            } != null) {
            return true
        }
        return false
    }

    private fun isSelected(daysBefore: Int) = daysBefore == timeInfo.daysBefore

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        // Rows run from 0 to 7 days in order. With timeInfo.daysBefore = 2, only the third row is
        // selected, and a stored value outside 0..7 leaves no row selected.
        val ts = listOf(
            TimeListItem(TimeSlot(isSelected(0), 0)),
            TimeListItem(TimeSlot(isSelected(1), 1)),
            TimeListItem(TimeSlot(isSelected(2), 2)),
            TimeListItem(TimeSlot(isSelected(3), 3)),
            TimeListItem(TimeSlot(isSelected(4), 4)),
            TimeListItem(TimeSlot(isSelected(5), 5)),
            TimeListItem(TimeSlot(isSelected(6), 6)),
            TimeListItem(TimeSlot(isSelected(7), 7))
        )
        adapter = ItemAdapter(ts, this)
        val llm = LinearLayoutManager(context)
        binding.recyclerView.apply {
            layoutManager = llm
            adapter = this@WasteTimeFragment.adapter
        }
    }

    /**
     * onCreateView assigns this, and setupRecyclerView reads it, so the recycler can only be set
     * up after the view is inflated.
     */
    lateinit var binding: WasteTimeBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WasteTimeBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectWasteTime(this)
    }

    override fun getResult() = listener

    override fun setResult(obj: OnTimeSelectedListener?) {
        setListener(obj as OnTimeSelectedListener?)
    }

    /**
     * A row whose item model is null is ignored and does not dismiss the fragment. Every click
     * returns false.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        val tse = adapter.getItem(position) as TimeListItem?

        tse?.itemModel?.let {
            // The listener is told before dismiss() runs. With no listener set, the choice is dropped,
            // but dismiss() still runs.
            getResult()?.onTimeSelected(it.daysBefore)
            dismiss()
        }

        return false
    }

    /**
     * The listener comes from the parent fragment if there is one, otherwise from the context. Any
     * exception thrown while resolving becomes a null listener, so a failure shows up only as the
     * IllegalArgumentException from requireNotNull below, whose message names the parent.
     */
    override fun onRetry() {
        val listener: Any? = try {
            if (parentFragment != null) {
                ObjectResolver.resolve<OnTimeSelectedListener>(
                    OnTimeSelectedListener::class,
                    parentFragment
                )
            } else {
                ObjectResolver.resolve<OnTimeSelectedListener>(
                    OnTimeSelectedListener::class,
                    context
                )
            }
        } catch (ex: java.lang.Exception) {
            null
        }

        setResult(listener as OnTimeSelectedListener?)

        requireNotNull(getResult()) {
            "${simpleParentName()} must implement ${OnTimeSelectedListener::class.java}"
        }
    }

    fun setListener(listener: OnTimeSelectedListener?) {
        this.listener = listener
    }

    override fun releaseResult() {
        ResultClearer.clearResult(this)
    }
}
