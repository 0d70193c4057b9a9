/*
 * Shows a dialog listing the PRODUCTIVE, STAGING and DEV environments so the user can pick one.
 * loadSelectedEnvironment seeds the choice from the application, setUpAdapter builds one item per
 * environment with the current one marked, and onItemClick moves both the mark and the pending
 * choice. A subtitle click passes that choice to an EnvironmentSelectionListener and dismisses.
 * The listener is found in onRetry, from the parent fragment or else the context, and kept through
 * the ResultHolder methods.
 */
package app.ui.environment

import ai.ObjectResolver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppEnvironment
import app.extensions.getParentClassName
import app.listing.UpdateType
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultClearer
import app.pagepost.ui.ResultHolder
import app.ui.binding.RecyclerLayoutBinding2
import com.evtevan.cities.CitiesApplication
import app.environment.model.EnvironmentState
import app.environment.items.EnvironmentListItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener as ItemClickListener

class EnvironmentSwitchFragment : BaseFragment(), ResultHolder<Any?>, ItemClickListener {

    companion object Factory {
        private const val TAG = "environment_switch"

        /**
         * Does nothing if a dialog with TAG is already in the child fragment manager, so repeated
         * calls never stack duplicates; show() adds this dialog under TAG and commits the
         * back-stack transaction.
         */
        fun showIn(fragment: Fragment) {
            if (fragment.childFragmentManager.findFragmentByTag(TAG) == null) {
                with(fragment.childFragmentManager.beginTransaction()) {
                    addToBackStack(null)

                    newInstance().show(this, TAG)
                }
            }
        }

        /**
         * Same as the fragment overload, but uses the activity's support fragment manager.
         */
        fun showIn(activity: FragmentActivity) {
            if (activity.supportFragmentManager.findFragmentByTag(TAG) == null) {
                with(activity.supportFragmentManager.beginTransaction()) {
                    addToBackStack(null)

                    newInstance().show(this, TAG)
                }
            }
        }

        fun newInstance(): EnvironmentSwitchFragment {
            return EnvironmentSwitchFragment().apply {
                arguments = Bundle()
            }
        }
    }

    lateinit var binding: RecyclerLayoutBinding2

    private var listener: EnvironmentSelectionListener? = null
    private lateinit var adapter: FlexibleAdapter<EnvironmentListItem>
    private lateinit var selectedEnvironment: AppEnvironment
    private var swipeRefreshLayout: ViewModel? = null

    override fun getSwipeRefreshLayout(): ViewModel? {
        return swipeRefreshLayout
    }

    override fun getResult(): EnvironmentSelectionListener? {
        return listener
    }

    /**
     * A non-null value that is not an EnvironmentSelectionListener throws ClassCastException here.
     */
    override fun setResult(result: Any?) {
        listener = result as EnvironmentSelectionListener?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerLayoutBinding2.inflate(inflater, container, false)

        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectEnvironmentSwitch(this)
    }

    override fun loadSelectedEnvironment(savedInstance: Bundle?) {
        selectedEnvironment = CitiesApplication.instance.environment
    }

    /**
     * selectedEnvironment must already be set and binding inflated. Items keep the fixed order
     * PRODUCTIVE, STAGING, DEV, so with STAGING current only position 1 starts selected.
     */
    override fun setUpAdapter(savedInstance: Bundle?) {
        val pairs = mutableListOf<EnvironmentListItem>()

        val productive = AppEnvironment.PRODUCTIVE
        val productiveState = EnvironmentState(productive, selectedEnvironment == productive)
        pairs.add(EnvironmentListItem(productiveState))

        val staging = AppEnvironment.STAGING
        val stagingState = EnvironmentState(staging, selectedEnvironment == staging)
        pairs.add(EnvironmentListItem(stagingState))

        val dev = AppEnvironment.DEV
        val devState = EnvironmentState(dev, selectedEnvironment == dev)
        pairs.add(EnvironmentListItem(devState))

        adapter = FlexibleAdapter(pairs).apply { addListener(this@EnvironmentSwitchFragment) }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    override fun bindClickListeners() {
        binding.titleView.setOnClickListener { dismissDialog() }
        binding.subtitleView.setOnClickListener { saveSelectedEnvironment() }
    }

    /**
     * For a click at position 2, DEV becomes the pending choice and the other two items are
     * unmarked. Every item is updated so the old mark is redrawn as well. Returning false leaves
     * the adapter's own selection state untouched.
     */
    override fun onItemClick(v: View, position: Int): Boolean {
        adapter.currentItems.forEach { item ->
            val index = adapter.getGlobalPositionOf(item)
            if (index == position) {
                selectedEnvironment = item.state.environment
            }
            item.state.selected = index == position

            adapter.updateItem(item, UpdateType.UPDATE)
        }

        return false
    }

    /**
     * Any exception from the lookup becomes null, so the requireNotNull below throws
     * IllegalArgumentException naming the class that should implement the listener.
     */
    override fun onRetry() {
        val result = try {
            if (parentFragment != null) ObjectResolver.resolve(
                EnvironmentSelectionListener::class,
                parentFragment
            ) else ObjectResolver.resolve(EnvironmentSelectionListener::class, context)
        } catch (e: Exception) {
            null
        }
        setResult(result)

        requireNotNull(getResult()) { getParentClassName(this) + " must implement " + EnvironmentSelectionListener::class.java }
    }

    override fun onCancel2() {
        ResultClearer.clearResult(this)
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun saveSelectedEnvironment() {
        // With no listener the choice is dropped, and dismiss() still runs.
        getResult()?.onEnvironmentSelected(selectedEnvironment)
        dismiss()
    }

    /**
     * Implemented by the parent fragment or the context host. It receives the environment only
     * when the user saves, not on each item click.
     */
    interface EnvironmentSelectionListener {
        fun onEnvironmentSelected(environment: AppEnvironment)
    }
}
