/*
 * Shows the NFC clearing text and tips with a tinted animation, and reports RESULT_OK to a
 * DialogResultCallback when the user taps the title. Closing hands this fragment to the callback
 * and does not dismiss the screen itself. The callback comes from setResult, or from onRetry,
 * which looks on the parent fragment first and then the context, and throws if none is found.
 * onDetach clears the callback, so a close after detaching reports nothing.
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

class NfcScanTutorialFragment : BaseFragment(), ResultHolder<Any?> {


    private lateinit var binding: ScrollableTextBinding

    /**
     * It is set by setResult or onRetry and cleared in onDetach. While it is null, close reports
     * nothing.
     */
    private var listener : DialogResultCallback? = null

    private fun onCloseClickHandler(v: View) {
        close()
    }

    override fun close() {
        val listener = result
        listener?.onDialogResult(this, Activity.RESULT_OK)
    }

    /**
     * Null clears the callback. Any other object that is not a DialogResultCallback throws
     * ClassCastException.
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

        val theme = themeColors()

        theme.tintAnimationDefault(binding.animationView)


        binding.bodyText.setText(R.string.nfc_clear)
        binding.subtitleText.setText(R.string.nfc_tips)

        binding.animationView.playAnimation()


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScrollableTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the callback before the superclass detaches means the fragment keeps no reference
     * to its parent's callback afterwards.
     */
    override fun onDetach() {
        setListener(null)
        super.onDetach()
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectNfcScanTutorial(this)
    }

    companion object {


        /**
         * The bundle stays empty. It only makes arguments non-null.
         */
        fun newInstance(): NfcScanTutorialFragment {

            val fragment = NfcScanTutorialFragment()
            val bundle = Bundle()

            fragment.arguments = bundle

            return fragment
        }


        /**
         * If a fragment tagged nfc_clear already exists, nothing is shown. Otherwise the new
         * screen goes into a transaction added to the back stack.
         */
        fun show(activity: FragmentActivity) {

            val fm = activity.supportFragmentManager

            fm.findFragmentByTag("nfc_clear") ?: newInstance().show(
                fm.beginTransaction().apply {
                    addToBackStack(null)
                }, "nfc_clear"
            )


        }

    }




    override fun getResult(): DialogResultCallback? = listener

    /**
     * A lookup exception becomes null, and a null result throws IllegalArgumentException naming
     * the parent class. A wrong type fails in setResult's cast, which lies outside the try.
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
