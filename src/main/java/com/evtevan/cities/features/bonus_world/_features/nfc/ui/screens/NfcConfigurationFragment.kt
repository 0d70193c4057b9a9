/*
 * Shows one bonus card with one of its NFC codes and reports a confirm or a scan request to an
 * NfcConfigurationListener. newInstance and onSaveInstanceState store the card and code under the
 * same two keys, and restoreArguments reads them back into the fields that setupViews and the
 * click handlers read. The listener arrives through setResult, or through onRetry, which looks it
 * up on the parent fragment or the context. Confirm notifies and then dismisses. Scan only
 * notifies and hands over this fragment.
 */
package com.evtevan.cities.features.bonus_world._features.nfc.ui.screens

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import app.bonus.BonusCardItem
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.ui.binding.DetailsBinding
import app.config.TimeZones
import app.extensions.getParcelableCompat
import app.extensions.getParentClassName
import app.extensions.setGone
import app.extensions.setVisible
import app.image3.ImageLoader
import app.loyalty.BonusCard
import app.loyalty.BonusCardCodeNfc
import ai.ObjectResolver
import graphics.utils.dpToPxAsFloat

class NfcConfigurationFragment : BaseFragment(), ResultHolder<Any?> {

    /**
     * It is lateinit, so setupViews throws UninitializedPropertyAccessException if this has not
     * been assigned by then.
     */
    lateinit var imageLoader: ImageLoader

    /**
     * Every member has a body, so an implementer overrides only what it needs. By default a
     * confirm lands in onEditRequested with the same card and code id.
     */
    interface NfcConfigurationListener {
        fun onConfirm(bonusCard: BonusCardItem, code: String) = onEditRequested(bonusCard, code)
        fun onScanRequested(code: String, fragment: NfcConfigurationFragment) {}

        /** The NFC screen's name for a confirmed card: the code is to be written anew. */
        fun onEditRequested(bonusCard: BonusCardItem, nfcCodeId: String) {}
    }

    private lateinit var binding: DetailsBinding


    /**
     * Only restoreArguments assigns these two fields, so setupViews and onSaveInstanceState need a
     * successful restore first.
     */
    private lateinit var bonusCard: BonusCard
    private lateinit var nfcCode: BonusCardCodeNfc
    /**
     * While this is null, getResult returns null, and confirm and scan taps reach no listener.
     */
    private var listener: NfcConfigurationListener? = null


    private fun onDismissClickHandler(v: View) {
        onDismissClick()
    }

    private fun onDismissClick() {
        dismiss()
    }

    private fun onConfirmClickHandler(v: View) {
        onConfirmClick()
    }

    private fun onConfirmClick() {

        // The listener gets the card and the code's _id before dismiss() runs. Without a listener, only
        // dismiss() runs.
        result?.onConfirm(bonusCard, nfcCode.id)

        dismiss()
    }

    private fun onScanClickHandler(v: View) {
        onScanClick()
    }

    private fun onScanClick() {

        // This fragment is passed along so the listener can act on this screen. Unlike confirm,
        // scanning does not call dismiss().
        result?.onScanRequested(nfcCode.id, this)
    }


    fun setListener(listener: NfcConfigurationListener?) {
        this.listener = listener
    }

    /**
     * A null bundle, or a missing value under either key, returns false. The card is read first,
     * so if only the code is missing, the card is still assigned.
     */
    override fun restoreArguments(savedInstanceState: Bundle?): Boolean {
        bonusCard = savedInstanceState?.getParcelableCompat(
            PARCELABLE,
            BonusCard::class.java
        ) ?: return false

        nfcCode = savedInstanceState?.getParcelableCompat(
            NFC_CODE,
            BonusCardCodeNfc::class.java
        ) ?: return false

        return true

    }

    /**
     * Null clears the listener. Any other object that is not an NfcConfigurationListener throws
     * ClassCastException.
     */
    override fun setResult(result: Any?) {
        setListener(result as NfcConfigurationListener?)
    }

    override fun bindClickListeners() {
        binding.also {
            it.titleText.setOnClickListener(::onDismissClickHandler)
            it.secondaryButton.setOnClickListener(::onConfirmClickHandler)
            it.primaryButton.setOnClickListener(::onScanClickHandler)
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {

        binding.also {

            val theme = themeColors()

            // The first image gets the card itself with a corner radius option of 16. The other
            // two images both get the card's icon URL.
            it.imageOne.also { imageView ->
                imageLoader.load(
                    imageView,
                    bonusCard,
                    ImageLoader.ImageOptions().cornerRadius(16)
                )
            }
            imageLoader.loadInto(it.imageTwo, bonusCard.iconUrl)
            imageLoader.loadInto(it.imageThree, bonusCard.iconUrl)

            it.label4.text = bonusCard.title
            it.label2.text = bonusCard.requiredStamps.toString()
            // Label1 shows the issue time only when the code has a createdAt. Otherwise setGone
            // hides it.
            nfcCode.createdAt.also { createdAt ->
                if (createdAt != null) {
                    it.label1.text = getString(
                        R.string.issued_time,
                        TimeZones.DateFormats.monthDayYearTime.format(createdAt)
                    )
                    it.label1.setVisible()
                } else it.label1.setGone()
            }


            // The eight radius values form four corner pairs: the first two pairs are zero and the
            // last two are 16dp converted to pixels.
            it.divider.background = theme.createRadiusDrawableWithDefaults(
                floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    dpToPxAsFloat(16), dpToPxAsFloat(16),
                    dpToPxAsFloat(16), dpToPxAsFloat(16)
                ),
            )

            // A count of exactly 1 uses box_singular. Any other count, such as 0 or 3, uses
            // box_plural, so 3 gives "3 " followed by the plural string.
            nfcCode.stampsCount.also { stamps ->
                it.label3.text = "$stamps ${
                    getString(
                        if (stamps == 1) R.string.box_singular
                        else R.string.box_plural
                    )
                }"
            }

            // The two icon views show the same URL and differ only by tint: white here, the
            // theme's primary color below.
            it.imageTwo.imageTintList = ColorStateList.valueOf(Color.WHITE)
            it.imageThree.imageTintList = ColorStateList.valueOf(theme.primaryColor)


        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailsBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * The keys match newInstance, so restoreArguments reads the same values back. Both fields must
     * be set by now, or the lateinit read throws.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        outState.putParcelable(PARCELABLE, bonusCard)
        outState.putParcelable(NFC_CODE, nfcCode)

    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectNfcConfiguration(this)
    }

    companion object {


        private const val PARCELABLE = "parcelable"

        private const val NFC_CODE = "nfc_code"

        fun newInstance(bonusCard: BonusCard, codeNfc: BonusCardCodeNfc): NfcConfigurationFragment {

            val fragment = NfcConfigurationFragment()
            val bundle = Bundle()
            bundle.putParcelable(PARCELABLE, bonusCard)
            bundle.putParcelable(NFC_CODE, codeNfc)
            fragment.arguments = bundle

            return fragment
        }


        /**
         * If a fragment tagged nfc_configuration is already in the manager, nothing happens and
         * the given card and code are ignored. Otherwise the new screen is shown in a transaction
         * added to the back stack.
         */
        fun show(
            activity: FragmentActivity,
            bonusCard: BonusCard,
            codeNfc: BonusCardCodeNfc,
        ) {
            val fm = activity.supportFragmentManager

            fm.findFragmentByTag("nfc_configuration") ?: newInstance(
                bonusCard,
                codeNfc
            ).show(
                fm.beginTransaction().apply {
                    addToBackStack(null)
                }, "nfc_configuration"
            )


        }
    }




    override fun getResult(): NfcConfigurationListener? = listener

    /**
     * Any exception from the lookup counts as not found, and a null result then throws
     * IllegalArgumentException naming the parent class. A found object that is not a listener
     * fails in setResult's cast, which lies outside the try.
     */
    override fun onRetry() {

        setResult(
            try {
                if (parentFragment != null) ObjectResolver.resolve(NfcConfigurationListener::class, parentFragment)
                else ObjectResolver.resolve(NfcConfigurationListener::class, context)
            } catch (e: Exception) {
                null
            }
        )

        if (result == null) {
            throw IllegalArgumentException(
                "${getParentClassName()} must implement ${NfcConfigurationListener::class.java}"
            )
        }

    }




}
