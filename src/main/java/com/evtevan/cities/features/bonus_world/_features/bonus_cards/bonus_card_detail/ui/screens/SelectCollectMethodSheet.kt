/*
 * A dialog sheet that offers two collection methods and a cancel row, and reports the choice to a
 * listener found on its parent fragment or context. attachListener resolves that listener and also
 * runs on retry, while bindListeners routes the clicks on the three rows. The companion's show
 * adds the sheet under a fixed tag and skips it when one is already present. Picking a method
 * leaves dismissal to the listener, which receives the sheet; only the cancel row dismisses it
 * here.
 */
package com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens

import kotlin.reflect.safeCast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import com.evtevan.cities.CitiesApplication
import app.ui.binding.RoundedCardBinding3
import app.extensions.getParentClassName
import graphics.utils.toColorStateList
import styling.createRippleDrawable

class SelectCollectMethodSheet : BaseFragment(),
    ResultHolder<SelectCollectMethodSheet.SelectCollectMethodListener> {

    interface SelectCollectMethodListener {

        fun onFirstMethodSelected(sheet: DialogFragment)

        fun onSecondMethodSelected(sheet: DialogFragment)

    }

    override val viewModel: ViewModel? = null

    private lateinit var binding: RoundedCardBinding3

    private var listener: SelectCollectMethodListener? = null

    /**
     * The ResultHolder methods expose the listener and let a holder replace it without going
     * through attachListener.
     */
    override fun getResult(): SelectCollectMethodListener? = listener

    override fun setResult(result: SelectCollectMethodListener?) {
        listener = result
    }

    override fun onRetry() = attachListener()

    /**
     * The title row cancels, the bottom separator picks the first method and the top separator
     * picks the second.
     */
    override fun bindListeners() {
        binding.titleView.setOnClickListener(
            this::onCancelClick
        )
        binding.separatorBottom.setOnClickListener(
            this::onFirstMethodClick
        )
        binding.separatorTop.setOnClickListener(
            this::onSecondMethodClick
        )
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * With no listener set, a method click does nothing and the sheet stays open.
     */
    private fun onFirstMethodClick(view: View) {
        listener?.onFirstMethodSelected(this)
    }

    private fun onSecondMethodClick(view: View) {
        listener?.onSecondMethodSelected(this)
    }

    override fun applyStyling(savedInstanceState: Bundle?) {
        binding.titleView.background = themeColors().createRippleDrawable()
        binding.imageLeft.imageTintList = themeColors().primaryColor.toColorStateList()
        binding.imageRight.imageTintList = themeColors().primaryColor.toColorStateList()
        binding.separatorBottom.background = themeColors().createRippleDrawable()
        binding.separatorTop.background = themeColors().createRippleDrawable()
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectSelectCollectMethod(this)
    }

    override fun attachListener() {
        var resolved: Any? = null
        // A parent fragment takes precedence: when one exists but does not implement the
        // interface, the fragment's context is never tried and the lookup fails.
        try {
            resolved = if (parentFragment != null) SelectCollectMethodListener::class.safeCast(parentFragment) else
                SelectCollectMethodListener::class.safeCast(context)
        } catch (e: Exception) {
            // ignore
        }
        // A lookup that fails or throws ends here as null and raises IllegalArgumentException
        // naming the parent class.
        listener = resolved as SelectCollectMethodListener?
        if (listener == null) throw IllegalArgumentException(
            getParentClassName() + " must implement " + SelectCollectMethodListener::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and set only here, so reading it before onCreateView throws.
        binding = RoundedCardBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume; nothing is set when the dialog or its window is null.
        dialog?.window?.setDimAmount(0.75f)
    }

    companion object {

        fun newInstance(): SelectCollectMethodSheet {
            val sheet = SelectCollectMethodSheet()
            sheet.arguments = Bundle()
            return sheet
        }

        // Shows the sheet only if none is present under the same tag
        fun show(activity: FragmentActivity) {
            val fragment = activity.supportFragmentManager.findFragmentByTag(TAG)
            if (fragment == null) {
                val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                // Adding the transaction to the back stack lets back navigation pop the sheet.
                fragmentTransaction.addToBackStack(null)
                newInstance().show(fragmentTransaction, TAG)
            }
        }

        private const val TAG = "select_collect_method"
    }

}
