/*
 * Shows a non-cancelable dialog with an animation and the points collected by a scan, and reports
 * the user's choice to a ScanSuccessListener. newInstance stores the CollectedPointsResponse under
 * "parcelable". loadScanResult reads it from a bundle by that key, onSaveInstanceState writes it
 * back, and renderResult picks which amounts to show. The listener comes from setListener or from
 * onRetry's lookup, and each button notifies it, if present, before dismissing.
 */
package com.evtevan.cities.features.bonus_world._features.scan.ui.screens

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.bonuscard.CollectedPointsResponse
import app.extensions.getParcelableCompat
import app.extensions.getParentClassName
import app.extensions.setVisibleIf
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import app.preferences.AppPreferences
import app.ui.CurrencyFormats
import app.ui.binding.AnimatedInfoBinding
import resolver.getBusinessObject
import theme.createGradientDrawableWithDefaults
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R

class ScanSuccessDialogFragment2 : BaseFragment(), ResultHolder<Any?> {

    lateinit var factory: AppPreferences

    private lateinit var binding: AnimatedInfoBinding
    private lateinit var scanResult: CollectedPointsResponse
    private var listener: ScanSuccessListener? = null

    /**
     * Narrows the declared Any? to the listener type; setResult is the only place that writes the
     * listener field.
     */
    override fun getResult(): ScanSuccessListener? = listener

    fun setListener(listener: ScanSuccessListener?) {
        setResult(listener)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        // Both the fragment flag and the dialog's own flags are cleared, so a back press or an
        // outside touch does not close it; only the two buttons dismiss it.
        isCancelable = false
        dialog.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        return dialog
    }

    override val viewModel: ViewModel? = null

    /**
     * Returns false, leaving scanResult unassigned, when the bundle is null or lacks a
     * CollectedPointsResponse under "parcelable"; renderResult and onSaveInstanceState rely on a
     * true result first.
     */
    override fun loadScanResult(bundle: Bundle?): Boolean {
        bundle?.let {
            scanResult = it.getParcelableCompat("parcelable", CollectedPointsResponse::class.java)
                ?: return false
            return true
        }

        return false
    }

    override fun setResult(result: Any?) {
        // Null passes the nullable cast, but a non-null value of another type throws
        // ClassCastException.
        listener = result as ScanSuccessListener?
    }

    override fun setupClickListeners() {
        binding.fourthText.setOnClickListener { onConfirmAction() }
        binding.secondText.setOnClickListener { onCancelAction() }
    }

    private fun onConfirmAction() {
        listener?.onConfirmed()
        dismiss()
    }

    private fun onCancelAction() {
        listener?.onDismissed()
        dismiss()
    }

    override fun renderResult(bundle: Bundle?) {
        binding.animation.setMinFrame(10)
        binding.animation.playAnimation()
        // Null titles become empty, so titles "Coffee" and null join as "Coffee, ".
        binding.tvPromotions.text = scanResult.activePromotions.joinToString {
            it?.title.orEmpty()
        }

        // A totalAmount of -1F marks a missing total, and the four branches cover every mix of
        // empty or non-empty promotions with a missing or present total. Example: two promotions
        // and a total of 12.5 show 12.5 as currency, plus the points in the credit line.
        if (scanResult.activePromotions.isNotEmpty() && scanResult.totalAmount != -1F) {
            binding.tvTotalAmount.text = CurrencyFormats.instance.currencyFormat.format(scanResult.totalAmount)
            binding.tvCredit.text = getString(
                R.string.bonus_card_current_amount,
                CurrencyFormats.instance.currencyFormat.apply {
                    maximumFractionDigits = 0
                }.format(scanResult.collectedPoints)
            )

            binding.tvTotalAmount.setVisibleIf(true)
            binding.tvCredit.setVisibleIf(true)
            binding.tvPromotions.setVisibleIf(true)
        } else if (scanResult.activePromotions.isEmpty() && scanResult.totalAmount == -1F) {
            // With no promotions and no total, the points take the total field.
            binding.tvTotalAmount.text = CurrencyFormats.instance.currencyFormat.format(scanResult.collectedPoints)

            binding.tvTotalAmount.setVisibleIf(true)
            binding.tvCredit.setVisibleIf(false)
            binding.tvPromotions.setVisibleIf(false)
        } else if (scanResult.activePromotions.isEmpty()) {
            binding.tvTotalAmount.text = CurrencyFormats.instance.currencyFormat.format(scanResult.totalAmount)

            binding.tvTotalAmount.setVisibleIf(true)
            binding.tvCredit.setVisibleIf(false)
            binding.tvPromotions.setVisibleIf(false)
        } else if (scanResult.totalAmount == -1F) {
            binding.tvTotalAmount.text = CurrencyFormats.instance.currencyFormat.format(scanResult.collectedPoints)
            binding.tvCredit.text = getString(
                R.string.bonus_card_current_amount,
                CurrencyFormats.instance.currencyFormat.apply {
                    maximumFractionDigits = 0
                }.format(scanResult.collectedPoints)
            )

            binding.tvTotalAmount.setVisibleIf(true)
            binding.tvCredit.setVisibleIf(true)
            binding.tvPromotions.setVisibleIf(true)
        }

        binding.divider.background = primaryThemeColor.createGradientDrawableWithDefaults()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = AnimatedInfoBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key as newInstance, so loadScanResult can read the saved state back.
        outState.putParcelable("parcelable", scanResult)
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectScanSuccessDialogFragment2(this)
    }

    /**
     * A failed lookup leaves result null; setResult then replaces any listener given through
     * setListener, and a null outcome throws IllegalArgumentException.
     */
    override fun onRetry() {
        var result: ScanSuccessListener? = null

        // Resolve the listener from the parent fragment, or from the host context otherwise
        try {
            result = if (parentFragment != null) {
                getBusinessObject(ScanSuccessListener::class, parentFragment)
            } else {
                getBusinessObject(ScanSuccessListener::class, context)
            }
        } catch (e: Exception) {
            // do nothing
        }

        setResult(result)

        if (getResult() == null) {
            throw IllegalArgumentException("${getParentClassName(this)} must implement ${ScanSuccessListener::class.java}")
        }
    }

    interface ScanSuccessListener {

        /**
         * These defaults forward to the abstract methods, so implementers need only onBackClicked
         * and onDialogDismissed.
         */
        fun onConfirmed() = onBackClicked()

        fun onDismissed() = onDialogDismissed()

        /** The scanner's side: a confirmed result leaves the scanner, a dismissed one scans again. */
        fun onBackClicked()

        fun onDialogDismissed()

    }

    companion object {

        fun show(activity: FragmentActivity, scanResult: CollectedPointsResponse) {
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val existingDialog = fragmentManager.findFragmentByTag("scan_success_dialog")
            // Removing a dialog with the same tag in this transaction avoids stacking two copies.
            if (existingDialog != null) {
                transaction.remove(existingDialog)
            }
            // Popping this entry undoes the whole transaction, removing the new dialog and
            // re-adding any removed one.
            transaction.addToBackStack(null)

            val dialog = newInstance(
                scanResult
            )
            dialog.show(transaction, "scan_success_dialog")
        }

        fun newInstance(
            scanResult: CollectedPointsResponse
        ): ScanSuccessDialogFragment2 {
            return ScanSuccessDialogFragment2().apply {
                // Kept in the arguments, so the response survives fragment recreation for
                // loadScanResult.
                arguments = Bundle().apply {
                    putParcelable("parcelable", scanResult)
                }
            }
        }

    }

}
