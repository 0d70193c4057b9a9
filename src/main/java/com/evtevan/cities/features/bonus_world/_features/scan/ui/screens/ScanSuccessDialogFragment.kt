/*
 * Shows a dialog pre-filled with a scanned code, which the user can edit before submitting or
 * cancelling. The code arrives through the bundle key text: newInstance and onSaveInstanceState
 * write it, and restoreState loads it, which must succeed before setupViews uses it. Submit is
 * enabled only at exactly 24 characters. Both buttons hide the keyboard, call the
 * EnterCodeListener and dismiss. The listener is set directly or resolved by onRetry, and both
 * show() overloads replace any dialog under the scan_success_dialog tag.
 */
package com.evtevan.cities.features.bonus_world._features.scan.ui.screens

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStore
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.EnterCodeDialogFragment.EnterCodeListener
import app.ui.binding.InputRowBinding
import app.extensions.getParentClassName
import ai.ObjectResolver
import app.ui.AndroidUtils

class ScanSuccessDialogFragment : BaseFragment(), ResultHolder<Any?> {

  private var customViewModelStore: ViewModelStore? = null

  override fun getCustomViewModelStore(): ViewModelStore? {
    return customViewModelStore
  }

  override fun injectDependencies() {
    CitiesApplication.getInstance().getAppComponent().injectScanSuccess(this)
  }

  private var listener: EnterCodeListener? = null
  /**
   * Because this is lateinit, setupViews and onSaveInstanceState throw if restoreState never set
   * it.
   */
  private lateinit var code: String
  fun setListener(listener: EnterCodeListener?) {
    this.listener = listener
  }

  lateinit var binding: InputRowBinding

  override fun restoreState(savedState: Bundle?): Boolean {
    // Yields true only when the bundle holds a string under text. A null bundle or a missing key
    // makes the let chain null, which compares unequal to true.
    return savedState?.getString("text")?.let { code1 ->
      code = code1
      true
    } == true
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    binding = InputRowBinding.inflate(inflater, container, false)

    val rootView = binding.root

    return rootView
  }

  /**
   * Back presses and outside taps cannot close the dialog, so only the two buttons can.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }

  override fun setupViews(savedState: Bundle?) {
    // Passes eight corner radii, all 0f, to the background factory.
    binding.divider.background = drawableFactory().createBackground(cornerRadii = FloatArray(8) { 0f })
    binding.input.setText(code)
    // Places the cursor after the last character, for example at index 24 for a 24-character code.
    binding.input.setSelection(code.length)
    // Codes are accepted only at a length of exactly 24 characters
    binding.subtitleText.isEnabled = binding.input.text.length == 24
    binding.animation.run {
      // Playback starts from frame 10 rather than frame 0.
      setMinFrame(10)
      playAnimation()
    }
    // Posted so that focus and the keyboard are requested after the field is attached.
    binding.input.post { focusCodeField() }
  }

  override fun setupListeners() {
    binding.run {
      subtitleText.setOnClickListener { submitCode() }
      titleText.setOnClickListener { cancelCode() }
      input.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(code: CharSequence, i: Int, i1: Int, i2: Int) {
          // Repeats the setupViews length check on every edit, so 23 or 25 characters disable
          // submit.
          subtitleText.isEnabled = code.length == 24
        }

        override fun afterTextChanged(editable: Editable) {}
      })
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saves the code as it was received, not the current field text, so a recreated dialog refills
    // the field with that code.
    outState.putString("text", code)
  }


  /**
   * Tries the parent fragment first, otherwise the context. A failing lookup becomes null, and
   * require then throws IllegalArgumentException naming the parent class.
   */
  override fun onRetry() {
    setResult(
      try {
        if (parentFragment != null) ObjectResolver.resolve(
          EnterCodeListener::class,
          parentFragment
        ) else ObjectResolver.resolve(EnterCodeListener::class, context)
      } catch (e: Exception) {
        null
      }
    )
    require(getResult() != null) { getParentClassName() + " must implement " + EnterCodeListener::class.java }
  }

  private fun submitCode() {
    context?.let { AndroidUtils.hideKeyboardFromView(it, binding.input) }
    // The submitted value is the edited field text, which can differ from code.
    listener?.onCodeSubmitted(binding.input.text.toString())
    dismiss()
  }

  private fun cancelCode() {
    context?.let { AndroidUtils.hideKeyboardFromView(it, binding.input) }
    listener?.onCodeCancelled()
    dismiss()
  }

  private fun focusCodeField() {
    binding.input.requestFocus()
    AndroidUtils.showKeyboard(context, binding.input)
  }

  override fun setResult(result: Any?) {
    // Casting a non-null value that is not a listener throws ClassCastException.
    setListener(result as EnterCodeListener?)
  }

  override fun getResult(): EnterCodeListener? {
    return listener
  }

  companion object {
    fun newInstance(code: String): ScanSuccessDialogFragment {
      val fragment = ScanSuccessDialogFragment()

      val args = Bundle()
      args.putString("text", code)
      fragment.arguments = args

      return fragment
    }

    /**
     * JvmStatic makes this overload callable from Java as a static method.
     */
    @JvmStatic
    fun show(activity: FragmentActivity, code: String) {
      val transaction = activity.supportFragmentManager.beginTransaction()

      val prev = activity.supportFragmentManager.findFragmentByTag("scan_success_dialog")
      if (prev != null) {
        transaction.remove(prev)
      }
      transaction.addToBackStack(null)

      val dialog = newInstance(code)
      dialog.show(transaction, "scan_success_dialog")
    }

    /** The same, for a caller that holds only the fragment manager (from Java through Companion). */
    fun show(fragmentManager: FragmentManager, code: String) {
      // Removes the tagged fragment and adds the new dialog in one back-stack transaction, as the
      // activity overload does.
      val transaction = fragmentManager.beginTransaction()
      fragmentManager.findFragmentByTag("scan_success_dialog")?.let { transaction.remove(it) }
      transaction.addToBackStack(null)
      newInstance(code).show(transaction, "scan_success_dialog")
    }
  }
}
