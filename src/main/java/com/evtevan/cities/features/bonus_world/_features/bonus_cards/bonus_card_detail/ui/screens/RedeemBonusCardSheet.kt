/*
 * Shows one bonus card in a dialog sheet (title, entity name, formatted points, coin icon) and
 * lets the user confirm or cancel redeeming it. A caller opens it through show, which packs the
 * UserBonusCard into the arguments and does nothing when a sheet with the same tag is already
 * present. On attach the sheet finds a RedeemListener on its parent fragment, or on its context
 * when there is no parent, and throws when none is found. Confirming tracks an execute action,
 * calls onConfirm on that listener and then dismisses. Cancelling through the heading or a dialog
 * cancel tracks a cancel action instead.
 */
package com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.extensions.getParcelableCompat
import app.extensions.getParentClassName
import app.image3.ImageLoader
import app.loyalty.UserBonusCard
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import app.pagepost.ui.tracker
import app.theme.ThemeColors
import app.tracking2.ActionType
import app.tracking2.ButtonAction
import app.ui.binding.RoundedScrollBinding
import ai.ObjectResolver
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import java.text.NumberFormat
import javax.inject.Inject

class RedeemBonusCardSheet : BaseFragment(), ResultHolder<
    RedeemBonusCardSheet.RedeemListener
> {
    companion object {
        fun newInstance(userBonusCard: UserBonusCard): RedeemBonusCardSheet {
            return RedeemBonusCardSheet().apply {
                arguments = Bundle()
                    .apply {
                        // The key "parcelable" must match the key restoreData reads, or the card
                        // is never restored.
                        putParcelable("parcelable", userBonusCard)
                    }
            }
        }

        fun show(
            activity: FragmentActivity,
            userBonusCard: UserBonusCard
        ) {
            val fragmentManager = activity.supportFragmentManager

            // The tag lookup stops a second tap from stacking a second sheet while one is already
            // showing.
            if (fragmentManager.findFragmentByTag(
                    "redeem_bonus_card"
                ) == null
            ) {
                val transaction =
                    fragmentManager.beginTransaction()

                // With the transaction on the back stack, back navigation removes the sheet.
                transaction.addToBackStack(null)

                newInstance(
                    userBonusCard
                ).show(
                    transaction,
                    "redeem_bonus_card"
                )
            }
        }
    }

    private lateinit var binding: RoundedScrollBinding

    @Inject
    lateinit var imageLoader: ImageLoader

    private lateinit var userBonusCard: UserBonusCard

    private var listener: RedeemListener? = null

    private var screenViewModel: ViewModel? = null

    private fun onCancelClick(
        v: View
    ) {
        tracker.track(
            this,
            ActionType.CANCEL,
            ButtonAction.REDEEM
        )

        dismiss()
    }

    private fun onRedeemClick(
        v: View
    ) {
        tracker.track(
            this,
            ActionType.EXECUTE,
            ButtonAction.REDEEM
        )

        // The listener is notified before dismiss, while the sheet is still attached; a null
        // listener is skipped without an error.
        getResult()?.onConfirm()

        dismiss()
    }

    override val viewModel: ViewModel?
        get() = screenViewModel

    override fun restoreData(
        savedInstanceState: Bundle?
    ): Boolean {
        // Returns true only when the bundle exists and holds a UserBonusCard under "parcelable"; a
        // null bundle or a missing entry gives false and leaves userBonusCard unset.
        savedInstanceState

            ?.getParcelableCompat(
                "parcelable",
                UserBonusCard::class.java
            )

            ?.let {
                userBonusCard = it

                return true
            }

        return false
    }

    override fun setResult(
        value: RedeemListener?
    ) {
        listener = value
    }

    override fun getResult(
    ): RedeemListener? {
        return listener
    }

    override fun injectDependencies() {
        CitiesApplication
            .getInstance()
            .appComponent
            .injectRedeemBonusCardSheet(this)
    }

    override fun fillResultOnAttach() {
        // Any exception thrown during resolution is turned into null, so every failure ends in the
        // IllegalArgumentException below.
        val resolved = try {
            // A sheet shown from a fragment reports to that fragment; one shown directly from an
            // activity reports to its context.
            when (parentFragment) {
                null ->

                    ObjectResolver.resolve(
                        RedeemListener::class,
                        context
                    )

                else ->

                    ObjectResolver.resolve(
                        RedeemListener::class,
                        parentFragment
                    )
            }
        } catch (ex: Exception) {
            null
        }

        setResult(resolved as RedeemListener?)

        if (getResult() == null) {
            throw IllegalArgumentException(
                "${getParentClassName()} must implement ${RedeemListener::class.java}"
            )
        }
    }

    override fun bindClickListeners() {
        // The heading acts as the cancel control and the body layout as the confirm control.
        binding.heading.setOnClickListener(
            ::onCancelClick
        )

        binding.bodyLayout.setOnClickListener(
            ::onRedeemClick
        )
    }

    override fun applyStyling(
        savedInstanceState: Bundle?
    ) {
        binding.bodyLayout.background =
            ThemeColors.createGradientDrawableWithDefaults(
                colors = getColors()
            )

        imageLoader.loadImage(
            imageView = binding.ivImage,
            image = R.drawable.offer_detail_redeem
        )

        // Reads userBonusCard, so restoreData must have succeeded before styling runs.
        binding.footer.text =
            userBonusCard.bonusCard.title

        binding.subheading.text =
            userBonusCard.bonusCard.entity.name

        // Uses the default locale's grouping, so 12500 points appear as 12,500 in an English
        // locale.
        binding.value.text =
            NumberFormat
                .getNumberInstance()
                .format(
                    userBonusCard.bonusCard.points
                )

        imageLoader.loadIcon(
            imageView = binding.ivCoin1,
            image = userBonusCard.bonusCard.coinIcon,
            options = ImageLoader.ImageOptions()
                .placeholder(
                    R.drawable.placeholder_user_avatar
                )
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        // Tracks the same cancel action as the heading tap, so a back press or outside tap is
        // counted as a cancel too.
        tracker.track(
            this,
            ActionType.CANCEL,
            ButtonAction.REDEEM
        )

        super.onCancel(
            dialog
        )
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(
            savedInstanceState
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            RoundedScrollBinding.inflate(
                inflater,
                container,
                false
            )

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Dims the screen behind the sheet to 75 percent; this is set on each resume, after the
        // dialog window exists.
        dialog?.window?.setDimAmount(
            0.75f
        )
    }

    interface RedeemListener {
        fun onConfirm()
    }

    /** The detail screen's side of the sheet: a confirmed redeem arrives as onRedeemClicked. */
    interface StampDialogListener : RedeemListener {
        fun onRedeemClicked()

        /**
         * Implementers only override onRedeemClicked; onConfirm forwards to it.
         */
        override fun onConfirm() = onRedeemClicked()
    }
}
