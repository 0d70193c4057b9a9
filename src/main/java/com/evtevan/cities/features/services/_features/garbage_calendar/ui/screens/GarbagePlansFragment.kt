/*
 * Shows a dialog that lists garbage plans as toggle rows and reports either the checked plans or a
 * cancellation to a listener. The plan list travels in a bundle under "list_item". newInstance and
 * onSaveInstanceState write it, and readArguments reads it back. initViews then builds the rows,
 * and updateViews chooses between the list and the empty state. Row toggles keep selectedPlans in
 * step with the checked rows. Both buttons notify the listener found by resolveListener, then
 * dismiss the dialog.
 */
package com.evtevan.cities.features.services._features.garbage_calendar.ui.screens

import app.garbage2.SelectionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.ui.binding.RecyclerBarrierBinding
import dialogs.DialogResultCallback
import app.extensions.getParcelableArrayListCompat
import app.extensions.getParentClassName
import app.garbage.GarbageItem
import app.cities.items.ToggleItemAdapter
import kotlin.reflect.cast

class GarbagePlansFragment : BaseFragment(), ResultHolder<GarbagePlansFragment.Listener?>,
    ToggleItemAdapter.ToggleListener {
    /**
     * Kept as a set, so a plan checked twice is stored once, using GarbageItem equality; the set's
     * iteration order, not the toggle order, decides the order passed to onPlansSaved.
     */
    private val
            selectedPlans: MutableSet<GarbageItem> = HashSet()

    /**
     * Set only by readArguments; initViews, updateViews and onSaveInstanceState read it, and
     * reading it before it is set throws.
     */
    private lateinit var garbagePlans: List<GarbageItem>
    override var viewModel: ViewModel? = null
    lateinit var binding: RecyclerBarrierBinding
    /**
     * When this is null the buttons still dismiss the dialog but report nothing.
     */
    private var result: Listener? = null

    override fun getResult(): Listener? = result

    override fun setResult(listener: Listener?) {
        result = listener
    }

    /**
     * Resolving again throws if neither the parent fragment nor the host implements Listener.
     */
    override fun onRetry() = resolveListener()
    private lateinit var adapter: SelectionAdapter

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Unchecking a plan that was never added leaves the set unchanged.
     */
    override fun onToggled(garbageItem: GarbageItem, isChecked: Boolean) {
        if (isChecked) {
            selectedPlans.add(garbageItem)
        } else {
            selectedPlans.remove(garbageItem)
        }
    }

    /**
     * A false return leaves garbagePlans unset.
     */
    override fun readArguments(savedInstanceState: Bundle?): Boolean {
        // Plans are read from the fragment arguments, which the base screen hands in. With no
        // arguments, or no list under the key, false is returned.
        if (savedInstanceState != null) {
            garbagePlans = savedInstanceState.getParcelableArrayListCompat(
                "list_item",
                GarbageItem::class.java
            )
                ?: return false
        } else {
            return false
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerBarrierBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(savedInstance: Bundle?) {
        val list: MutableList<ToggleItemAdapter?> = ArrayList<ToggleItemAdapter?>()
        for (garbageItem in garbagePlans) list.add(ToggleItemAdapter(garbageItem))

        adapter = SelectionAdapter(list)
        // This fragment is passed as the ToggleListener, so row toggles can reach onToggled.
        adapter.setSelected(this)
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setLayoutManager(layoutManager)

        binding.recyclerView.setAdapter(adapter)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the full plan list is written, under the key readArguments reads, copied into the
        // ArrayList the bundle call needs.
        outState.putParcelableArrayList(
            "list_item",
            ArrayList<GarbageItem>(garbagePlans)
        )
    }

    override fun initListeners() {
        binding.textOne.setOnClickListener(this::onCancelClicked)

        binding.textThree.setOnClickListener(this::onConfirmClicked)
    }

    override fun updateViews(saveIntance: Bundle?) {
        // With no plans, the empty text replaces the list and the confirm button is hidden, so
        // textOne, relabelled as cancel, is the only way out.
        if (garbagePlans.isEmpty()) {
            binding.textTwo.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.textThree.visibility = View.GONE
            binding.textOne.visibility = View.VISIBLE
            binding.textOne.setText(R.string.cancel_button)
        } else {
            binding.textThree.visibility = View.VISIBLE
            binding.textOne.visibility = View.VISIBLE
            binding.textTwo.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun onCancelClicked(view: View) {
        notifyCancel()
    }

    private fun onConfirmClicked(view: View) {
        notifyConfirm()
    }

    fun notifyCancel() {
        val listener: Listener? = result
        // A cancel is reported with result code -1, and the listener is called before the dialog
        // is dismissed.
        if (listener != null) listener.onDialogDismissed(this, -1)
        dismiss()
    }

    fun notifyConfirm() {
        val listener: Listener? = result
        // The listener gets a copied list, not the set itself.
        if (listener != null) listener.onPlansSaved(ArrayList<GarbageItem>(selectedPlans))
        dismiss()
    }


    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectGarbagePlans(this)
    }

    // The listener is taken from the parent fragment if there is one, otherwise from the host context.
    override fun resolveListener() {
        var listener: Listener? = null
        // A failed cast is swallowed and leaves listener null; when a parent fragment exists, the
        // context is not tried.
        try {
            listener = if (parentFragment != null) Listener::class.cast(parentFragment)
            else Listener::class.cast(context)
        } catch (ex: Exception) {
        }

        result = listener
        // A missing listener is fatal, and the message names the class that has to implement
        // Listener.
        if (result == null) {
            throw IllegalArgumentException(
                getParentClassName(this) + " must implement " + Listener::class.java
            )
        }
    }

    interface Listener : DialogResultCallback {
        override fun onDialogDismissed(dialog: DialogFragment, resultCode: Int)

        fun onPlansSaved(selectedPlans: List<GarbageItem>)
    }

    companion object {
        /**
         * The arguments hold a copy of the plans, so later changes to the caller's list do not
         * reach the dialog.
         */
        fun newInstance(garbagePlans: List<GarbageItem>): GarbagePlansFragment {
            val fragment = GarbagePlansFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("list_item", ArrayList<GarbageItem>(garbagePlans))
            fragment.setArguments(bundle)
            return fragment
        }

        fun showAddGarbageTypeDialog(activity: FragmentActivity, garbagePlans: List<GarbageItem>) {
            // The tag check stops a repeated call from stacking a second dialog; addToBackStack
            // lets back pop the transaction, which show commits.
            if (activity.supportFragmentManager.findFragmentByTag("add_garbage_type") == null) {
                val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                newInstance(garbagePlans).show(transaction, "add_garbage_type")
            }
        }
    }
}
