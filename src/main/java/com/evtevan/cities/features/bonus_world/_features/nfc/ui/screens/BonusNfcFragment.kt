/*
 * Shows the result of an NFC bonus card scan: the card image, its title and a sentence naming how
 * many stamps were earned, with inline icons for the NFC mark and the card's stamp. The card and
 * code travel in bundles under the keys "parcelable" and "nfc_code", which newInstance,
 * onSaveInstanceState and restoreState all share. renderContent hides the whole view and reveals
 * it only when the Glide load of the stamp icon ends, whether it succeeds or fails. Closing is
 * reported through a DialogResultCallback that onRetry looks up on the parent fragment or the host
 * context.
 */
package com.evtevan.cities.features.bonus_world._features.nfc.ui.screens

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R

import javax.inject.Inject

import app.ui.binding.ScrollableDetailBinding
import app.ui.AndroidUtils
import app.image3.ImageLoader
import app.loyalty.BonusCard
import app.loyalty.BonusCardCodeNfc
import dialogs.DialogResultCallback
import ai.ObjectResolver
import app.extensions.setSpanSafely
import app.extensions.getParcelableCompat
import app.extensions.parentClassName
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder

class BonusNfcFragment : BaseFragment(), ResultHolder<DialogResultCallback> {

    private lateinit var binding: ScrollableDetailBinding
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * Both lateinit fields must be set by restoreState before renderContent or onSaveInstanceState
     * reads them, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var bonusCard: BonusCard
    private lateinit var nfcCode: BonusCardCodeNfc

    private var lifecycleSource: ViewModel? = null

    /**
     * Sends result code 8 to the callback; if no callback is set, the safe call means nothing
     * happens.
     */
    private fun notifyClose() = result?.onDialogResult(this, 8)

    override fun getLifecycleSource(): ViewModel? = lifecycleSource

    /**
     * Returns true only when the bundle exists and both parcelables are found. A missing code
     * returns false after bonusCard may already have been assigned.
     */
    override fun restoreState(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState == null) return false
        bonusCard = savedInstanceState.getParcelableCompat("parcelable", BonusCard::class.java) ?: return false
        nfcCode = savedInstanceState.getParcelableCompat("nfc_code", BonusCardCodeNfc::class.java) ?: return false
        return true
    }

    override fun renderContent(savedInstanceState: Bundle?) {
        // The whole view stays hidden until the stamp icon load finishes, and onResourceReady
        // or onLoadFailed makes it visible again.
        binding.root.visibility = View.GONE
        imageLoader.load(binding.ivImage, bonusCard)
        binding.priceView.text = bonusCard.title
        binding.titleView.setOnClickListener { notifyClose() }

        Glide.with(binding.root)
            .load(bonusCard.iconUrl)
            .into(object : CustomTarget<Drawable>(binding.subtitleView.lineHeight, binding.subtitleView.lineHeight) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {

                    // The count picks the singular or plural word: a count of 1 gives "1 " plus
                    // the singular string, while 3 gives "3 " plus the plural string.
                    val stampsString = if (nfcCode.stampsCount == 1) "${nfcCode.stampsCount} ${getString(R.string.stamp)}"
                    else "${nfcCode.stampsCount} ${getString(R.string.stamps)}"

                    val content = SpannableString(getString(R.string.second_nfc_dialog_content,
                        stampsString))

                    // indexOf finds the first place the stamp phrase appears in the formatted
                    // text. For a phrase of 8 characters starting at index 10, the bold and colour
                    // spans cover 10 to 18.
                    val start = content.toString().indexOf(string = stampsString)
                    val end = start + stampsString.length
                    // Both spans use INCLUSIVE_INCLUSIVE, so text inserted at either edge of the
                    // phrase would take on the bold accent style.
                    content.setSpanSafely(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    content.setSpanSafely(ForegroundColorSpan(themeColors.accentColor), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                    // Replace the text placeholders with inline icons sized to the text line
                    AndroidUtils.addIconSpan(
                        binding.root.context,
                        content,
                        ":icon_nfc:",
                        R.drawable.shape_oval_accent_30,
                        binding.subtitleView.lineHeight,
                        themeColors.accentColor,
                        0
                    )

                    // The second icon span uses the drawable Glide just delivered rather than a
                    // local resource.
                    AndroidUtils.addIconSpan(
                        binding.root.context,
                        content,
                        ":icon_stamp:",
                        resource,
                        binding.subtitleView.lineHeight,
                        themeColors.accentColor,
                        0
                    )
                    // The subtitle text is set before the root is shown again, so the sentence
                    // never appears half built.
                    binding.subtitleView.text = content
                    binding.root.visibility = View.VISIBLE
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                // A failed icon load still reveals the view, but the subtitle keeps whatever text
                // it had, without the stamp sentence.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    binding.root.visibility = View.VISIBLE
                }

            })

    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // renderContent reads this binding, so it relies on onCreateView having run first.
        binding = ScrollableDetailBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These are the same keys restoreState reads back.
        outState.putParcelable("parcelable", bonusCard)
        outState.putParcelable("nfc_code", nfcCode)
    }

    /**
     * Fills the injected imageLoader field from the application component.
     */
    override fun injectDependencies() = CitiesApplication.getInstance().appComponent.injectBonusNfc(this)

    private var result: DialogResultCallback? = null

    override fun getResult(): DialogResultCallback? = result

    override fun setResult(result: DialogResultCallback?) {
        this.result = result
    }

    // Looks up the result callback on the parent fragment, or on the host context if there is none
    override fun onRetry() {
        val handler: Any? = try {
            if (parentFragment != null) ObjectResolver.resolve(
                DialogResultCallback::class,
                parentFragment
            ) else ObjectResolver.resolve(DialogResultCallback::class, context)
        } catch (e: Exception) {
            // Any resolver exception becomes null, so every failure ends in the
            // IllegalArgumentException below.
            null
        }
        result = handler as DialogResultCallback?
        if (result == null) {
            throw IllegalArgumentException(parentClassName + " must implement " + DialogResultCallback::class.java)
        }
    }

    companion object {

        /**
         * Arguments use the same keys as the saved state.
         */
        fun newInstance(bonusCard: BonusCard, codeNfc: BonusCardCodeNfc): BonusNfcFragment {
            val fragment = BonusNfcFragment()

            val args = Bundle()

            args.putParcelable("parcelable", bonusCard)
            args.putParcelable("nfc_code", codeNfc)

            fragment.arguments = args
            return fragment
        }


        fun showDialog(activity: FragmentActivity, bonusCard: BonusCard, codeNfc: BonusCardCodeNfc) {

            // Checking the tag first keeps a second dialog from stacking on one that is already
            // shown. Adding to the back stack lets Back remove it.
            val frFeedback = activity.supportFragmentManager.findFragmentByTag("nfc_connection_success")
            if (frFeedback == null) {
                val frTransaction = activity.supportFragmentManager.beginTransaction()
                frTransaction.addToBackStack(null)
                val nfcDialog = newInstance(bonusCard, codeNfc)
                nfcDialog.show(frTransaction, "nfc_connection_success")
            }
        }
    }
}
