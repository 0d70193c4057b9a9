/*
 * Shows a confirm-or-abort dialog fragment described by a parcelable DialogData and reports the
 * user's choice to a DialogResultCallback. The companion's show helpers store the DialogData under
 * the "parcelable" argument key and add the fragment under a fixed tag. restoreData reads it back
 * from that key and onSaveInstanceState writes it there again, so all three must use the same key.
 * bindViews fills the inflated SwitchItemBinding from data, and bindClickListeners wires the two
 * buttons and the don't-show-again row. notifyAborted and notifyProceeded pass data.action to the
 * listener set by setResult, usually from onRetry, and flags in DialogData decide dismissal on
 * pause, on recreation and on cancel.
 */
package com.evtevan.cities.core.ui.screens

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import dialogs.DialogResultCallback
import com.evtevan.cities.CitiesApplication
import app.ui.binding.SwitchItemBinding
import app.extensions.getParcelableCompat
import app.extensions.getParentClassName
import app.extensions.setVisibleIf
import app.image3.ImageLoader
import app.ui2.ImageTarget
import app.ui2.ProceedDialogActionType
import app.ui2.TextHolder
import kotlinx.parcelize.parcelableCreator
import app.preferences.AppPreferences
import ai.ObjectResolver

open class ProceedFragment : BaseFragment(), ResultHolder<Any?> {
    companion object {
        private const val TAG = "proceed"

        /**
         * Wraps data in a new fragment's arguments under the key "parcelable", the same key
         * restoreData and onSaveInstanceState use.
         */
        private fun createArguments(data: DialogData): ProceedFragment = ProceedFragment()
            .apply { arguments = Bundle().apply { putParcelable("parcelable", data) } }

        @JvmStatic
        fun showInFragment(fragment: Fragment, data: DialogData) {
            // The fragment is built before the tag check, so when a fragment tagged "proceed"
            // already exists in this manager the new one is dropped without being shown, and these
            // helpers never add a second one.
            val dlf = createArguments(data)
            if (fragment.childFragmentManager.findFragmentByTag(TAG) == null) {
                dlf.show(fragment.childFragmentManager.beginTransaction(), TAG)
            }
        }

        @JvmStatic
        fun showInActivity(activity: FragmentActivity, data: DialogData) {
            // Same tag check, against the activity's support fragment manager.
            val dlf = createArguments(data)
            if (activity.supportFragmentManager.findFragmentByTag(TAG) == null) {
                dlf.show(activity.supportFragmentManager.beginTransaction(), TAG)
            }
        }

        /** The same, given the activity's fragment manager. */
        @JvmStatic
        fun showInActivity(fragmentManager: FragmentManager, data: DialogData) {
            val dlf = createArguments(data)
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                dlf.show(fragmentManager.beginTransaction(), TAG)
            }
        }

        /**
         * A Fragment caller gets the dialog in its child fragment manager and a FragmentActivity
         * in its support manager; a caller of any other type shows nothing.
         */
        fun show(caller: Any, data: DialogData) {
            if (caller is Fragment) showInFragment(caller, data)
            else if (caller is FragmentActivity) showInActivity(caller, data)
        }
    }

    /**
     * All fields are mutable and every with* method returns the same instance, so calls can be
     * chained on one object before it is passed to a show helper.
     */
    data class DialogData(
        var action: Int = -1, //action which will be passed to Dialog listener

        var title: TextHolder? = null,
        var text: TextHolder? = null,
        var proceed: TextHolder? = null,
        var abort: TextHolder? = null,
        var image: ImageTarget? = null,
        var buttonColor: ColorStateList? = null,

        var dismissOnPause: Boolean = false, //dismiss the dialog in onPause
        var dismissOnRestore: Boolean = false, //autoCancel if dialog was recreated
        var performCancelOutside: Boolean = false, //abort when the dialog is cancelled
        var capsProceed: Boolean = true,
        var capsCancel: Boolean = false,
        var dontShowAgain: ProceedDialogActionType? = null,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DialogData?> = DataCreator()
        }

        fun withAction(a: Int) = apply { action = a }
        fun withAbort(i: Int) = apply { abort = TextHolder(i) }

        fun withDismissOnPause(u: Boolean) = apply { dismissOnPause = u }
        fun withDismissOnRestore(v: Boolean) = apply { dismissOnRestore = v }
        fun withImage(r: Int) = apply { image = ImageTarget(r) }
        fun withProceed(i: Int) = apply { proceed = TextHolder(i) }
        fun withTextResId(i: Int) = apply { text = TextHolder(i) }
        fun withText(s: String) = apply { text = TextHolder(s) }
        fun withTitleResId(i: Int) = apply { title = TextHolder(i) }
        fun withTitle(s: String) = apply { title = TextHolder(s) }
        fun withPerformCancelOutside(w: Boolean) = apply { performCancelOutside = w }

        /** A dialog that reports to a fragment by its request code, with its title, message and proceed label. */
        constructor(targetFragmentRequestCode: Int, title: TextHolder?, message: TextHolder?, proceedLabel: TextHolder?) :
            this(action = targetFragmentRequestCode, title = title, text = message, proceed = proceedLabel)

        /** The dialog's buttons and message under the names the screens use. */
        fun withPositiveButton(i: Int) = withProceed(i)
        fun withSecondaryButton(i: Int) = withAbort(i)
        fun withMessage(i: Int) = withTextResId(i)
        fun withMessage(s: String) = withText(s)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the argument order read in DataCreator.createFromParcel; each
         * nullable holder is written as a 0 or 1 marker, followed by its payload only when the
         * marker is 1.
         */
        override fun writeToParcel(dest: Parcel, i: Int) {
            dest.writeInt(action)
            title.let { if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, i)
            } }
            text.let { if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, i)
            } }
            proceed.let { if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, i)
            } }
            abort.let { if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, i)
            } }
            image.let { if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                it.writeToParcel(dest, i)
            } }
            // writeParcelable records null itself, so buttonColor needs no marker.
            dest.writeParcelable(buttonColor, i)
            // Booleans are written as 1 or 0 and read back as != 0.
            dest.writeInt(if (dismissOnPause) 1 else 0)
            dest.writeInt(if (dismissOnRestore) 1 else 0)
            dest.writeInt(if (performCancelOutside) 1 else 0)
            dest.writeInt(if (capsProceed) 1 else 0)
            dest.writeInt(if (capsCancel) 1 else 0)
            // The enum is stored by name, and reading it back with valueOf throws if the name no
            // longer matches a constant.
            dontShowAgain.let { if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeString(it.name)
            } }
        }

        class DataCreator : Parcelable.Creator<DialogData?> {
            /**
             * Reads positionally into the primary constructor in write order: action, title, text,
             * proceed, abort, image, buttonColor, the five flags in declaration order, then
             * dontShowAgain. For a title-only dialog the stream holds the action, 1 and a
             * TextHolder, then 0, 0, 0 and 0 for the other holders.
             */
            override fun createFromParcel(parcel: Parcel): DialogData =
                DialogData(parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcelableCreator<TextHolder>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<TextHolder>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<TextHolder>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<TextHolder>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<ImageTarget>().createFromParcel(parcel),
                    parcel.readParcelable(DialogData::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ProceedDialogActionType.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int): Array<DialogData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Receives onAbort and onProceed; it is set through setResult.
     */
    private var listener: DialogResultCallback? = null
    private var lifecycleData: ViewModel? = null
    lateinit var imageLoader: ImageLoader
    lateinit var sharedPreferences: AppPreferences

    lateinit var binding: SwitchItemBinding
    lateinit var data: DialogData

    open fun setListener(listener: DialogResultCallback?) {
        this.listener = listener
    }

    override fun getLifecycleData(): ViewModel? = lifecycleData

    /**
     * Returns false and leaves data unassigned when the bundle is null or holds no DialogData
     * under "parcelable"; returns true once data is set.
     */
    override fun restoreData(bundle: Bundle?): Boolean {
        if (bundle != null) {
            data = bundle.getParcelableCompat("parcelable", DialogData::class.java)
                    ?: return false
        } else return false
        return true
    }

    override fun setResult(result: Any?) {
        // The cast means a non-null result that is not a DialogResultCallback throws
        // ClassCastException, while null clears the listener.
        setListener(result as DialogResultCallback?)
    }

    override fun bindClickListeners() {
        binding.apply {
            // The divider row toggles the switch, firstText is the abort button and thirdText the
            // proceed button.
            dividerView.setOnClickListener { toggleDontShowAgain() }
            firstText.setOnClickListener { notifyAborted() }
            thirdText.setOnClickListener { notifyProceeded() }
        }
    }

    override fun bindViews(bundle: Bundle?) {
        // Title goes to fifthText, text to fourthText, proceed to thirdText and abort to
        // firstText; the visibility check below reads the two button views after these calls.
        ImageTarget.tryLoad(imageLoader, data.image, binding.iconImage)
        TextHolder.applyOrHide(data.title, binding.fifthText)
        TextHolder.applyOrHide(data.text, binding.fourthText)
        TextHolder.applyOrHide(data.proceed, binding.thirdText)
        TextHolder.applyOrHide(data.abort, binding.firstText)

        bindDontShowAgainVisibility()

        binding.thirdText.isAllCaps = data.capsProceed
        binding.firstText.isAllCaps = data.capsCancel
        // exactly one of the two buttons is shown: re-anchor its layout params
        if (binding.thirdText.isVisible xor  binding.firstText.isVisible) {
            // With the other button gone, the visible one's params are rewritten so it spans the
            // parent: both edges are constrained to the parent, width is match-constraint at 100
            // percent, and the links to its sibling are cleared. When both or neither button is
            // visible, the layout params are left as inflated.
            var visible: View
            if (binding.thirdText.isVisible) {
                binding.thirdText.isAllCaps = data.capsProceed
                visible = binding.thirdText
            } else {
                binding.firstText.isAllCaps = data.capsCancel
                visible = binding.firstText
            }
            val lp = (visible.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                endToStart = ConstraintLayout.LayoutParams.UNSET
                horizontalWeight = -1.0f
                leftToRight = ConstraintLayout.LayoutParams.UNSET
                matchConstraintPercentWidth = 1.0f
            }
            visible.layoutParams = lp
        }
        // Icon background, divider ripple and switch track all come from the current theme colors.
        binding.iconImage.background = themeColors.createGradientDrawable()
        binding.dividerView.background = themeColors.createRippleDrawable()
        binding.swDontShowAgain.trackDrawable = themeColors.createSelectorDrawable()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling the dialog reports an abort only when performCancelOutside is set; otherwise
        // the listener is not called.
        if (data.performCancelOutside) {
            notifyAborted()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A non-null bundle means the fragment is being recreated, and with dismissOnRestore it
        // closes itself at once; data is lateinit, so it must already be assigned at this point.
        if (bundle != null && data.dismissOnRestore) { // recreating
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // binding is assigned here, and bindViews and bindClickListeners read it.
        binding = SwitchItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // With dismissOnPause, any pause closes the dialog, such as the app going to the
        // background.
        if (data.dismissOnPause)
            dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writing the current data back under the same key lets restoreData rebuild the dialog
        // after recreation.
        outState.putParcelable("parcelable", data)
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectProceed(this)
    }

    override fun onRetry() {
        // The callback is resolved from the parent fragment when there is one, otherwise from the
        // context. Any exception from the resolve leaves caller null, and a null listener then
        // ends in IllegalArgumentException naming the parent class.
        var caller: Any? = null
        try {
            if (parentFragment != null)
                caller = ObjectResolver.resolve(DialogResultCallback::class, parentFragment)
            else
                caller = ObjectResolver.resolve(DialogResultCallback::class, context)
        } catch (e: Exception) {
        }
        setResult(caller)
        if (getResult() == null) {
            throw IllegalArgumentException(this.getParentClassName() + " must implement " + DialogResultCallback::class.java)
        }
    }

    override fun getResult(): DialogResultCallback? {
        return listener
    }

    private fun toggleDontShowAgain() {
        // The switch is toggled first, so the stored flag is the inverse of its new checked state:
        // checking the switch writes false under the type's preferenceKey. Only the three listed
        // types write anything.
        binding.swDontShowAgain.toggle()
        data.dontShowAgain?.let {
            @Suppress("KotlinConstantConditions")
            when (it) {
                ProceedDialogActionType.GOOGLE_PLAY_SERVICE_UNAVAILABLE,
                ProceedDialogActionType.GOOGLE_PLAY_SERVICE_UNAVAILABLE_NOTIFICATIONS,
                ProceedDialogActionType.GOOGLE_PLAY_SERVICE_UNAVAILABLE_SCAN ->
                    sharedPreferences.setFlag(!binding.swDontShowAgain.isChecked, it.preferenceKey)
            }
        }
    }

    private fun bindDontShowAgainVisibility() = binding.run {
        // The label and the switch are shown only when dontShowAgain is set.
        setVisibleIf(tvDontShowAgain, data.dontShowAgain != null)
        setVisibleIf(swDontShowAgain, data.dontShowAgain != null)
    }

    /**
     * data.action is passed so one callback can tell several dialogs apart. dismiss() runs when there
     * is no listener or the call yields null.
     */
    fun notifyAborted() {
        getResult()?.onAbort(this, data.action) ?: dismiss()
    }

    fun notifyProceeded() {
        // Works like notifyAborted, but calls onProceed with the same action.
        getResult()?.onProceed(this, data.action) ?: dismiss()
    }
}
