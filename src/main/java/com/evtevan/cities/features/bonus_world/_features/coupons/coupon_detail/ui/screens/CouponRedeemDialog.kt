/*
 * Shows a confirmation dialog for redeeming a coupon. The coupon arrives as a parcelable under the
 * key "coupon", is drawn into the binding's views, and is saved under that same key again so it
 * can be read back from saved state. A PostEditor listener is looked up from the parent fragment
 * or the host context and stored as the result. The confirm button tracks the action, dismisses,
 * and then calls the listener's onConfirm. Listener turns that callback into logCostsEvent, and
 * the companion opens at most one dialog per activity under a fixed tag.
 */
package com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.ui.binding.DetailScrollBinding
import app.extensions.getParcelableCompat
import app.extensions.getParentClassName
import app.image3.ImageLoader
import java.text.NumberFormat
import javax.inject.Inject
import app.loyalty.Coupon
import app.tracking2.ActionType
import app.tracking2.ButtonAction
import ai.ObjectResolver

class CouponRedeemDialog : BaseFragment(), ResultHolder<CouponRedeemDialog.PostEditor>, View.OnClickListener {
    /**
     * Filled by injectDependencies through the application component; initViews needs it to load
     * both drawables.
     */
    @Inject
    lateinit var imageLoader: ImageLoader
    private val lifecycleComponent: ViewModel? = null
    private lateinit var coupon: Coupon
    lateinit var binding: DetailScrollBinding
    /**
     * Receiver of a confirmed redeem, set by onRetry and read through getResult, so it stays null
     * until onRetry has run.
     */
    private var postEditor: PostEditor? = null

    private fun setSectionsVisible(visible: Boolean) {
        binding.footerText.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivCoin1.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Returns true only when the bundle holds a Coupon under "coupon", the key that newInstance
     * and onSaveInstanceState write; on false the lateinit coupon stays unset, and initViews reads
     * it.
     */
    override fun restoreCoupon(savedInstanceState: Bundle?): Boolean {
        savedInstanceState?.getParcelableCompat("coupon", Coupon::class.java)?.let {
            coupon = it
            return true
        }
        return false
    }

    override fun getResult(): PostEditor? = postEditor
    override fun setResult(result: PostEditor?) {
        postEditor = result
    }

    override fun setListeners() {
        binding.buttonsLayout.setOnClickListener(this)
        binding.labelTwo.setOnClickListener(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        imageLoader.load(binding.ivImage, R.drawable.bonus_world)
        binding.valueText.text = coupon.title
        binding.subtitleText.text = coupon.denormalizedProfile.name
        // Costs above zero show the footer price and the coin icon; at 0 both are GONE, so the
        // formatted "0" set next is never seen.
        setSectionsVisible(coupon.costs > 0)
        // Uses the default locale's grouping, so 1500 becomes "1,500" in an English locale.
        binding.footerText.text = NumberFormat.getNumberInstance().format(coupon.costs)
        imageLoader.load(binding.ivCoin1, R.drawable.bonus_point)
    }

    /**
     * Logs the same CANCEL/REDEEM action that the labelTwo button logs.
     */
    override fun onCancel(dialog: DialogInterface) {
        tracker().trackAction(this, ActionType.CANCEL, ButtonAction.REDEEM)
        super.onCancel(dialog)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonsLayout -> {
                tracker().trackAction(this, ActionType.EXECUTE, ButtonAction.REDEEM)
                dismiss()
                // Only the confirm button notifies the listener, and it does so after dismiss().
                getResult()?.onConfirm()
            }
            R.id.labelTwo -> {
                tracker().trackAction(this, ActionType.CANCEL, ButtonAction.REDEEM)
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailScrollBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Darkens the content behind the dialog to 75 percent on every resume.
        dialog?.window?.setDimAmount(0.75f)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("coupon", coupon)
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().getAppComponent().injectCouponRedeemDialog(this)
    }

    /**
     * Any exception from resolving is swallowed, so a missing listener shows up only as the
     * IllegalArgumentException below, which names the parent class.
     */
    override fun onRetry() {
        // The listener is taken from the parent fragment, or from the host context if there is none
        var resultHolder: Any? = null
        try {
            resultHolder =
                if (parentFragment != null) ObjectResolver.resolve(
                    PostEditor::class,
                    parentFragment
                ) else ObjectResolver.resolve(PostEditor::class, context)
        } catch (ignored: Exception) {
        }
        setResult(resultHolder as PostEditor?)
        if (getResult() == null) {
            throw IllegalArgumentException(getParentClassName() + " must implement " + PostEditor::class.java.toString())
        }
    }

    public interface PostEditor {
        fun onConfirm()
    }

    /** The coupon screen's side of the dialog: a confirmed redeem arrives as logCostsEvent. */
    interface Listener : PostEditor {
        fun logCostsEvent()

        /**
         * Implementers only supply logCostsEvent; a confirm click reaches it through this default.
         */
        override fun onConfirm() = logCostsEvent()
    }

    companion object {
        fun newInstance(coupon: Coupon): CouponRedeemDialog = CouponRedeemDialog().apply {
            arguments = Bundle().apply {
                putParcelable("coupon", coupon)
            }
        }

        fun show(activity: FragmentActivity, coupon: Coupon) {
            val tag = "redeem_dialog"
            // A fragment already under this tag makes the call do nothing, so repeated calls open
            // only one dialog.
            if (activity.supportFragmentManager.findFragmentByTag(tag) != null) return

            activity.supportFragmentManager.beginTransaction().apply {
                // The dialog is shown inside this transaction, which is placed on the back stack.
                addToBackStack(null)
                newInstance(coupon).show(this, tag)
            }
        }

        fun open(activity: FragmentActivity, coupon: Coupon) = show(activity, coupon)
    }
}
