/*
 * Shows a dialog explaining where to find a code, with a two-segment switch between QR and EFSTA
 * modes that swaps the example image and hint text. The starting mode comes from the bundle under
 * the key parcelable. Both newInstance and onSaveInstanceState write that key, and restoreState
 * must succeed before setupViews reads mode. Each mode switch, including the first one made in
 * setupViews, records a SELECT tracking event. show() does nothing when a fragment tagged
 * scan_explanation already exists.
 */
package com.evtevan.cities.features.bonus_world._features.scan.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import app.pagepost.ui.BaseFragment
import app.bonuscard.CollectedPointsResponse.CodeType
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.SegmentedControlView
import app.ui.binding.SegmentedHeaderBinding
import app.extensions.getSerializableCompat
import app.image3.ImageLoader
import javax.inject.Inject
import app.tracking2.ActionType
import app.tracking2.ButtonAction

class ScanExplanationFragment : BaseFragment(), SegmentedControlView.OnItemSelectedListener {
  private var customViewModelStore: ViewModelStore? = null
  override fun getCustomViewModelStore(): ViewModelStore? {
    return customViewModelStore
  }

  override fun injectDependencies() {
    CitiesApplication.getInstance().getAppComponent().injectScanExplanation(this)
  }

  @Inject
  lateinit var imageLoader: ImageLoader


  /**
   * Holds the current segment. Because it is lateinit, reading it before restoreState sets it
   * throws.
   */
  lateinit var mode: CodeType

  private lateinit var binding: SegmentedHeaderBinding

  /**
   * Returns false when the bundle is null or has no value under the key, leaving mode unset.
   */
  override fun restoreState(savedInstanceState: Bundle?): Boolean {
    mode = savedInstanceState?.getSerializableCompat(
      "parcelable",
      CodeType::class.java
    ) ?: return false
    return true
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = SegmentedHeaderBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun setupListeners() {
    binding.run {
      text3.setOnClickListener { dismiss() }
      segmentedControl.addListener(this@ScanExplanationFragment)
    }
  }


  override fun setupViews(savedState: Bundle?) {
    // Highlights the segment for the restored mode and fills in its content. The when covers both
    // CodeType values.
    when (mode) {
      CodeType.QR -> {
        binding.segmentedControl.selectItem(binding.tvQr)
        showQrMode()
      }

      CodeType.EFSTA -> {
        binding.segmentedControl.selectItem(binding.tvEfsta)
        showEfstaMode()
      }
    }
  }

  private fun showEfstaMode() {
    tracker().track(this, ActionType.SELECT, ButtonAction.EFSTA)
    // Storing the mode here keeps onSaveInstanceState in step with the segment the user picked.
    mode = CodeType.EFSTA
    imageLoader.load(binding.ivImage, R.drawable.scan_explanation_efsta_example)
    binding.text1.setText(R.string.bonus_world_enter_efta_code)
  }

  private fun showQrMode() {
    tracker().track(this, ActionType.SELECT, ButtonAction.QR)
    mode = CodeType.QR
    imageLoader.load(binding.ivImage, R.drawable.scan_explanation_qr_example)
    binding.text1.setText(R.string.bonus_world_hint_qr)
  }

  override fun onItemSelected(item: View) {
    // header_text2 maps to EFSTA and header_text4 maps to QR. Any other id is ignored.
    when (item.id) {
      R.id.header_text2 -> {
        showEfstaMode()
      }

      R.id.header_text4 -> {
        showQrMode()
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The mode is saved under the same key that restoreState reads, so the chosen segment survives
    // recreation.
    outState.putSerializable("parcelable", mode)
  }

  companion object {
    fun newInstance(mode: CodeType): ScanExplanationFragment {
      val fragment = ScanExplanationFragment()

      fragment.arguments = Bundle().apply {
        putSerializable("parcelable", mode)
      }
      return fragment
    }

    fun show(activity: FragmentActivity, mode: CodeType) {
      val prev = activity.supportFragmentManager.findFragmentByTag("scan_explanation")
      if (prev != null) return
      val transaction = activity.supportFragmentManager.beginTransaction()

      transaction.addToBackStack(null)
      val dialog = newInstance(mode)
      dialog.show(transaction, "scan_explanation")
    }
  }
}
