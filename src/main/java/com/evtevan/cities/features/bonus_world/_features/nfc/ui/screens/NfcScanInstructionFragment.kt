/*
 * Shows the how-to-scan and hold-near-phone texts with an animation, and tells a
 * DialogResultCallback when the user taps the title. Closing reports RESULT_OK together with this
 * fragment but does not dismiss the screen. The callback comes from setResult, or from onRetry,
 * which finds it on the parent fragment or else the context and throws if there is none.
 */
package com.evtevan.cities.features.bonus_world._features.nfc.ui.screens

import android.app.Activity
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
import app.ui.binding.ScrollableTextBinding
import dialogs.DialogResultCallback
import app.extensions.getParentClassName
import ai.ObjectResolver

class NfcScanInstructionFragment : BaseFragment(), ResultHolder<Any?> {


    private lateinit var binding: ScrollableTextBinding

    /**
     * While this is null, close reports nothing.
     */
    private var listener : DialogResultCallback? = null

    private fun onCloseClickHandler(v: View) {
        close()
    }

    /**
     * The callback receives this fragment, so it decides what happens next.
     */
    override fun close() {
        val listener = result
        listener?.onDialogResult(this, Activity.RESULT_OK)
    }

    /**
     * Null clears the callback. A non-null object of another type throws ClassCastException.
     */
    override fun setResult(result: Any?) {
        setListener(result as DialogResultCallback?)
    }

    fun setListener(listener: DialogResultCallback?) {
        this.listener = listener
    }

    override fun bindClickListeners() {
        binding.titleText.setOnClickListener(::onCloseClickHandler)
    }

    override fun setupViews(savedInstanceState: Bundle?) {

        binding.bodyText.setText(R.string.howToScan)
        binding.subtitleText.setText(R.string.holdUpNearPhone)

        binding.animationView.playAnimation()

        val theme = themeColors()

        theme.tintAnimationDefault(binding.animationView)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollableTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectNfcScanInstruction(this)
    }

    companion object {


        /**
         * No values are stored. The empty bundle only makes arguments non-null.
         */
        fun newInstance(): NfcScanInstructionFragment {

            val fragment = NfcScanInstructionFragment()
            val bundle = Bundle()

            fragment.arguments = bundle

            return fragment
        }


        /**
         * If a fragment tagged nfc_scan already exists, nothing is shown. Otherwise the new screen
         * goes into a transaction added to the back stack.
         */
        fun show(activity: FragmentActivity) {

            val fm = activity.supportFragmentManager

            fm.findFragmentByTag("nfc_scan") ?: newInstance().show(
                fm.beginTransaction().apply {
                    addToBackStack(null)
                }, "nfc_scan"
            )


        }

    }


    override fun getResult(): DialogResultCallback? = listener

    /**
     * The parent fragment is preferred over the context, and a lookup exception counts as not
     * found. With no callback afterwards, this throws IllegalArgumentException naming the parent
     * class.
     */
    override fun onRetry() {

        setResult(
            try {
                if (parentFragment != null) ObjectResolver.resolve(DialogResultCallback::class, parentFragment)
                else ObjectResolver.resolve(DialogResultCallback::class, context)
            } catch (e: Exception) {
                null
            }
        )

        if (result == null) {
            throw IllegalArgumentException(
                "${getParentClassName()} must implement ${DialogResultCallback::class.java}"
            )
        }

    }




}
