/*
 * Shows a dialog where the user types a code and can submit it only while the text is exactly 24
 * characters long. Submitting or cancelling hides the keyboard, reports to an EnterCodeListener
 * and dismisses the dialog. The listener is set directly through setListener or setResult, or
 * onRetry looks it up on the parent fragment or else the host context. show() uses the same tag as
 * ScanSuccessDialogFragment, so opening this dialog replaces any scan-success dialog on screen.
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
import androidx.lifecycle.ViewModelStore
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import com.evtevan.cities.CitiesApplication
import app.ui.binding.EditFieldsBinding
import app.extensions.getParentClassName
import ai.ObjectResolver
import app.ui.AndroidUtils

/**
 * ResultHolder lets the listener be read and written as a generic result through setResult and
 * getResult.
 */
class EnterCodeDialogFragment : BaseFragment(), ResultHolder<Any?> {

  private var customViewModelStore: ViewModelStore? = null

  override fun getCustomViewModelStore(): ViewModelStore? {
    return customViewModelStore
  }

  override fun injectDependencies() {
    CitiesApplication.getInstance().getAppComponent().injectEnterCode(this)
  }

  /**
   * Both button handlers report to this listener. When it is null, the buttons still hide the
   * keyboard and dismiss, but nothing is reported.
   */
  private var listener: EnterCodeListener? = null

  fun setListener(listener: EnterCodeListener?) {
    this.listener = listener
  }

  lateinit var binding: EditFieldsBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    binding = EditFieldsBinding.inflate(inflater, container, false)

    val rootView = binding.root

    return rootView
  }

  /**
   * With back-press and outside-touch cancellation turned off, the two buttons are the only way to
   * close the dialog.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }

  override fun setupViews(savedState: Bundle?) {
    setCancelable(false)
    binding.run {
      // Codes are accepted only at a length of exactly 24 characters
      secondText.isEnabled = editText.text.length == 24
      // The post call defers focus and the keyboard request until after the field is attached,
      // instead of running them during setup.
      editText.post { focusCodeField() }
    }
  }

  override fun setupListeners() {
    binding.run {
      editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(code: CharSequence, i: Int, i1: Int, i2: Int) {
          // For example, 23 characters leave submit disabled, 24 enable it, and typing a 25th
          // disables it again.
          secondText.isEnabled = code.length == 24
        }

        override fun afterTextChanged(editable: Editable) {}
      })
      secondText.setOnClickListener { submitCode() }
      firstText.setOnClickListener { cancelCode() }
    }
  }

  /**
   * Reads the field text at tap time. The listener receives it before dismiss() runs.
   */
  private fun submitCode() {
    context?.let { AndroidUtils.hideKeyboardFromView(it, binding.editText) }
    listener?.onCodeSubmitted(binding.editText.text.toString())
    dismiss()
  }

  private fun cancelCode() {
    context?.let { AndroidUtils.hideKeyboardFromView(it, binding.editText) }
    listener?.onCodeCancelled()
    dismiss()
  }

  private fun focusCodeField() {
    binding.editText.requestFocus()
    AndroidUtils.showKeyboard(context, binding.editText)
  }

  /**
   * Looks up the listener on the parent fragment if there is one, otherwise on the context. Any
   * lookup exception becomes null, and require then throws IllegalArgumentException naming the
   * parent class.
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

  /**
   * A non-null value that is not an EnterCodeListener makes this cast throw ClassCastException.
   */
  override fun setResult(result: Any?) {
    setListener(result as EnterCodeListener?)
  }

  override fun getResult(): EnterCodeListener? {
    return listener
  }

  companion object {
    fun newInstance(): EnterCodeDialogFragment {
      return EnterCodeDialogFragment()
    }

    fun show(activity: FragmentActivity) {
      val transaction = activity.supportFragmentManager.beginTransaction()

      // Any fragment already under this tag is removed in the same transaction that adds the new
      // dialog.
      val prev = activity.supportFragmentManager.findFragmentByTag("scan_success_dialog")
      if (prev != null) {
        transaction.remove(prev)
      }
      // Because the removal and the add share one back-stack entry, popping it reverses both.
      transaction.addToBackStack(null)

      val dialog = newInstance()
      dialog.show(transaction, "scan_success_dialog")
    }
  }

  interface EnterCodeListener {
    fun onCodeSubmitted(code: String)
    /**
     * The default delegates to onCancelled, so implementers need to supply only onCodeSubmitted
     * and onCancelled.
     */
    fun onCodeCancelled() = onCancelled()

    /** The scanner's name for a cancelled code entry. */
    fun onCancelled()
  }
}
