/*
 * Dialog that lists the garbage areas found for a street and passes the chosen one's calendar id
 * to a GarbageAreaListener. show puts the calendars into the arguments, onViewCreated reads them
 * back through readArguments and fills a ListView with their names, and a tap reports that
 * position's id and dismisses. onRetry looks up the listener from the parent fragment or the host.
 */
package com.evtevan.cities.features.services._features.garbage_calendar.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import app.extensions.getParentClassName
import app.image3.ImageLoader
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.features.services._features.garbage_calendar.data.model.GarbageStreetSearch

/**
 * Dialog that lists the garbage areas (calendars) found for a street and hands the chosen one's
 * calendar id to the listener.
 */
class GarbageAreaFragment : BaseFragment(), ResultHolder<GarbageAreaFragment.GarbageAreaListener?> {

    lateinit var imageLoader: ImageLoader

    private var listener: GarbageAreaListener? = null
    /**
     * Stays empty until readArguments succeeds; the click handler indexes into it.
     */
    private var calendars: List<GarbageStreetSearch.Calendar> = emptyList()

    override fun setResult(result: GarbageAreaListener?) {
        listener = result
    }

    override fun getResult(): GarbageAreaListener? = listener

    override fun readArguments(args: Bundle?): Boolean {
        val arguments = args ?: return false
        // Returns false when the Bundle is null or has no list under KEY_CALENDARS; an empty list
        // still returns true and shows an empty list.
        calendars = arguments.getParcelableArrayList<GarbageStreetSearch.Calendar>(KEY_CALENDARS) ?: return false
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_garbage_area, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without calendars there is nothing to choose, so the dialog closes at once.
        if (!readArguments(arguments)) {
            dismiss()
            return
        }
        val list = view.findViewById<ListView>(R.id.garbage_area_list)
        // Names are mapped in the same order as calendars, so a tap at position 1 reports
        // calendars[1].id.
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, calendars.map { it.name })
        // If no listener is set, the choice is dropped but the dialog still closes.
        list.setOnItemClickListener { _, _, position, _ ->
            listener?.onAreaSelected(calendars[position].id)
            dismiss()
        }
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectGarbageArea(this)
    }

    // The listener is taken from the parent fragment if there is one, otherwise from the host.
    override fun onRetry() {
        // When a parent fragment exists, only it is checked: if it does not implement the
        // listener, the cast gives null and this throws without trying the context.
        listener = (parentFragment ?: context) as? GarbageAreaListener
            ?: throw IllegalArgumentException(getParentClassName(this) + " must implement " + GarbageAreaListener::class.java)
    }

    interface GarbageAreaListener {
        fun onAreaSelected(calendarId: String)
    }

    companion object {
        /**
         * show writes and readArguments reads this same key.
         */
        private const val KEY_CALENDARS = "calendars"
        private const val TAG = "garbage_area"

        fun show(activity: FragmentActivity, calendars: List<GarbageStreetSearch.Calendar>) {
            // One area dialog at a time: a second call while one is shown does nothing.
            if (activity.supportFragmentManager.findFragmentByTag(TAG) != null) return
            GarbageAreaFragment().apply {
                arguments = Bundle().apply {
                    // putParcelableArrayList needs an ArrayList, so the list is copied into one.
                    putParcelableArrayList(KEY_CALENDARS, ArrayList(calendars))
                }
            }.show(activity.supportFragmentManager, TAG)
        }
    }
}
