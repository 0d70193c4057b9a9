/*
 * Shows a small positioned dialog with six sort options and reports the option the user taps.
 * `newInstance` stores the current order under "item" together with the anchor view's location.
 * `show` picks the caller's fragment manager and adds the dialog only when none tagged "sort" is
 * already there. `restoreData` fills `sort` from a bundle, and `bindViews` then checks the
 * matching radio button. A tap on a row passes its order to the listener found in `onRetry` and
 * closes the dialog.
 */
package com.evtevan.v2.features.notice_board.ui.screens

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.pagepost.ui.BaseFragment
import base.PositionedDialogFragment
import app.pagepost.ui.ResultHolder
import com.evtevan.cities.CitiesApplication
import app.ui.binding.RoundedOptionsBinding
import app.extensions.getParentClassName
import app.extensions.getSerializableCompat
import kotlin.reflect.cast
import callbacks.SortSelectListener
import app.notice2.SortOrder

/**
 * The chosen order is reported through a SortSelectListener resolved from the parent fragment or the
 * hosting context, then the dialog closes.
 */
class SortDialogFragment : PositionedDialogFragment(), ResultHolder<SortSelectListener> {

    companion object {
        /**
         * The key "item" must match the one restoreData reads.
         */
        fun newInstance(sort: SortOrder, view: View): SortDialogFragment {
            val fragment = SortDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("item", sort)
            PositionedDialogFragment.storeViewLocation(view, bundle)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Fragment is tested first; a caller that is neither a Fragment nor a FragmentActivity
         * gets no dialog and no error.
         */
        fun show(caller: Any, sort: SortOrder, view: View) {
            when (caller) {
                is Fragment -> showInFragment(caller, sort, view)
                is FragmentActivity -> showInActivity(caller, sort, view)
            }
        }

        fun showInActivity(activity: FragmentActivity, sort: SortOrder, view: View): Unit {
            val fm = activity.supportFragmentManager
            // Looking up the "sort" tag makes a second call a no-op while a dialog with that tag
            // is still in the manager.
            val filter = fm.findFragmentByTag("sort")
            if (filter == null) {
                val transaction = fm.beginTransaction()
                val fragment = newInstance(sort, view)
                fragment.show(transaction, "sort")
            }
        }

        fun showInFragment(fragment: Fragment, sort: SortOrder, view: View): Unit {
            // Adding through the child manager makes the calling fragment this dialog's
            // parentFragment, which onRetry then uses as the listener.
            val fm = fragment.childFragmentManager
            val filter = fm.findFragmentByTag("sort")
            if (filter == null) {
                val transaction = fm.beginTransaction()
                val dialogFragment = newInstance(sort, view)
                dialogFragment.show(transaction, "sort")
            }
        }
    }

    override val viewModel: ViewModel? = null
    lateinit var binding: RoundedOptionsBinding
    private var listener: SortSelectListener? = null
    /**
     * Set only in restoreData; bindViews reads it, so it throws if no order was restored.
     */
    private lateinit var sort: SortOrder

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, in which case the size is left as it is.
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RoundedOptionsBinding.inflate(layoutInflater, container, false)
        initialize()
        return binding.root
    }

    override fun onRetry() {
        // The listener is taken from the parent fragment, or from the hosting context otherwise
        setResult(
            try {
                // A non-null parent fragment wins even if it is not a SortSelectListener; the context is
                // not tried then, and the failed cast ends in the exception below.
                if (parentFragment != null) SortSelectListener::class.cast(parentFragment)
                else SortSelectListener::class.cast(context)
            } catch (ex: Exception) {
                // A failed cast becomes null so that the check below raises the descriptive
                // IllegalArgumentException rather than a bare ClassCastException.
                null
            }
        )
        if (listener == null)
            throw IllegalArgumentException(getParentClassName() + " must implement " + SortSelectListener::class.java.toString())

    }

    override fun onResume() {
        super.onResume()
        // Sets the same wrap-content size again on every resume, after the dialog is already
        // showing.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Returns false for a null bundle or one with no order under "item". Otherwise it restores x
     * and y and returns true; missing coordinates read as 0 through getInt, so a bundle holding
     * only "item" restores (0, 0).
     */
    override fun restoreData(savedInstanceState: Bundle?): Boolean {
        savedInstanceState?.also {
            val order: SortOrder? = it.getSerializableCompat("item", SortOrder::class.java)

            when {
                // The early return also skips restoring x and y.
                order != null -> sort = order
                else -> return false
            }
        }
        return savedInstanceState?.let {
            restoreX(it.getInt("x"))
            restoreY(it.getInt("y"))
            true
        } ?: false
    }

    /**
     * The listener is this dialog's ResultHolder result, so setResult and getResult share the one
     * field.
     */
    override fun getResult(): SortSelectListener? = listener

    override fun setResult(result: SortSelectListener?) {
        listener = result
    }


    override fun bindClickListeners() {
        // Rows 1 to 6 must stay in the same order as radio1 to radio6 in bindViews, or the checked
        // radio will not match the row that applies it.
        binding.optionRow1.setOnClickListener { applySort(SortOrder.ALPHABETICAL_ASC) }
        binding.optionRow2.setOnClickListener { applySort(SortOrder.ALPHABETICAL_DESC) }
        binding.optionRow3.setOnClickListener { applySort(SortOrder.PUBLISHED_DATE_ASC) }
        binding.optionRow4.setOnClickListener { applySort(SortOrder.PUBLISHED_DATE_DESC) }
        binding.optionRow5.setOnClickListener { applySort(SortOrder.UNPUBLISHED_DATE_ASC) }
        binding.optionRow6.setOnClickListener { applySort(SortOrder.UNPUBLISHED_DATE_DESC) }
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        binding.run {
            radio1.isChecked = sort == SortOrder.ALPHABETICAL_ASC
            radio2.isChecked = sort == SortOrder.ALPHABETICAL_DESC
            radio3.isChecked = sort == SortOrder.PUBLISHED_DATE_ASC
            radio4.isChecked = sort == SortOrder.PUBLISHED_DATE_DESC
            radio5.isChecked = sort == SortOrder.UNPUBLISHED_DATE_ASC
            radio6.isChecked = sort == SortOrder.UNPUBLISHED_DATE_DESC
        }
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().getAppComponent().injectSortDialog(this)
    }

    /**
     * With no listener the choice is dropped, but the dialog is still dismissed.
     */
    private fun applySort(sort: SortOrder) {
        getResult()?.onSortSelected(sort)
        dismiss()
    }
}
