/*
 * Shows a sheet with two option rows and a close row, and forwards each option tap to an
 * OptionsCallback host. onRetry finds that host in the parent fragment, or else in the context,
 * and stores it through setResult. getResult then hands it to the option handlers, which pass the
 * sheet itself to the host. Closing, cancelling and pausing all dismiss the sheet.
 */
package com.evtevan.v2.features.user.ui.screens

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.extensions.getParentClassName
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultClearer
import app.pagepost.ui.ResultHolder
import app.ui.binding.ScrollFormBinding5
import com.evtevan.cities.CitiesApplication
import kotlin.reflect.cast
import options.OptionsCallback

/**
 * Results are conveyed through the [OptionsCallback] interface.
 * */
open class OptionsBottomSheetFragment : BaseFragment(), ResultHolder<Any?> {
  /**
   * No view model is used.
   */
  override val viewModel: ViewModel? = null
  lateinit var binding: ScrollFormBinding5
  /**
   * Stays null until setResult runs. getResult returns it directly.
   */
  private var callback: OptionsCallback? = null

  override fun setupListeners() {
    binding.subtitleText.setOnClickListener { onFirstOptionSelected() }
    binding.bodyText.setOnClickListener { onSecondOptionSelected() }
    binding.titleText.setOnClickListener { closeSheet() }
  }

  override fun setupViews(savedInstanceState: Bundle?) {
    binding.subtitleText.background = themeColors().createRippleDrawable()
    binding.bodyText.background = themeColors().createRippleDrawable()
    binding.titleText.background = themeColors().createRippleDrawable()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ScrollFormBinding5.inflate(inflater, container, false)
    return binding.root
  }

  private fun onFirstOptionSelected() {
    // With no callback set, the sheet closes instead.
    getResult()?.onFirstOptionSelected(this) ?: dismiss()
  }

  private fun onSecondOptionSelected() {
    getResult()?.onSecondOptionSelected(this) ?: dismiss()
  }

  /**
   * Cancelling, by back press or an outside tap, goes through closeSheet like the close row does.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    closeSheet()
  }

  fun closeSheet() {
    dismiss()
  }

  override fun onCancel2() {
    ResultClearer.clearResult(this)
  }

  /**
   * Dismissing on every pause means the sheet does not reappear when the user comes back to the
   * screen.
   */
  override fun onPause() {
    super.onPause()
    dismiss()
  }

  /**
   * The parent fragment is preferred over the context. If the cast fails, the exception is
   * swallowed and result stays null, so setResult stores null. The check below then throws
   * IllegalArgumentException naming the host class. A host that does not implement OptionsCallback
   * therefore fails at this point instead of when an option is tapped.
   */
  override fun onRetry() {
    var result: Any? = null
    try {
      result = if (parentFragment != null) OptionsCallback::class.cast(parentFragment)
      else OptionsCallback::class.cast(context)
    } catch (e: Exception) {
      // a host that is no callback is reported below
    }
    setResult(result)
    if (null == getResult())
      throw IllegalArgumentException("${getParentClassName()} must implement ${OptionsCallback::class.java}")
  }

  override fun getResult(): OptionsCallback? = callback

  override fun setResult(result: Any?) {
    // A null value is accepted. Any non-null value that is not an OptionsCallback throws
    // ClassCastException here.
    setCallback(result as OptionsCallback?)
  }

  open fun setCallback(callback: OptionsCallback?) {
    this.callback = callback
  }

  override fun injectDependencies() {
    CitiesApplication.getInstance().appComponent.injectOptionsBottomSheet(this)
  }

  companion object Launcher {
    private fun createInstance(): OptionsBottomSheetFragment {
      return OptionsBottomSheetFragment()
    }

    /**
     * Uses the fragment's childFragmentManager, so the given fragment becomes parentFragment and
     * is what onRetry tries first. The "javaClass" tag check returns early to avoid showing a
     * duplicate. The back-stack entry lets a back press pop the sheet.
     */
    fun show(fragment: Fragment) {
      val dialogFragment =
        with(fragment.childFragmentManager) {
          var dialog: DialogFragment? = null
          if (findFragmentByTag("javaClass") == null)
            dialog = createInstance()
          dialog
        } ?: return
      val ft = fragment.childFragmentManager.beginTransaction()
      ft.addToBackStack(null)
      dialogFragment.show(
        ft,
        "javaClass"
      )
    }
  }
}
