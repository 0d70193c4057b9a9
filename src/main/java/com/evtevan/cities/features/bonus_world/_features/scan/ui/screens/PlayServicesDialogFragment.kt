package com.evtevan.cities.features.bonus_world._features.scan.ui.screens

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import app.pagepost.ui.BaseFragment
import com.evtevan.cities.CitiesApplication
import app.ui.binding.ThreeTextBinding

class PlayServicesDialogFragment : BaseFragment() {

  private lateinit var binding: ThreeTextBinding
  private var customViewModelStore: ViewModelStore? = null

  override fun getCustomViewModelStore(): ViewModelStore? {
    return customViewModelStore
  }

  override fun injectDependencies() {
    CitiesApplication.getInstance().getAppComponent().injectPlayServicesDialog(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ThreeTextBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun setupListeners() {
    binding.firstText.setOnClickListener { dismiss() }
    // This handler does not call dismiss, so the dialog is still showing when the user comes back
    // from the store.
    binding.thirdText.setOnClickListener {
      startActivity(
        Intent(
          Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")
        )
      )
    }
  }

  companion object {
    fun newInstance(): PlayServicesDialogFragment {
      val fragment = PlayServicesDialogFragment()

      // Sets an empty arguments bundle, and nothing in this class reads from it.
      fragment.arguments = Bundle()
      return fragment
    }

    fun show(activity: FragmentActivity) {
      val prev = activity.supportFragmentManager.findFragmentByTag("scan_explanation")
      // Unlike the scan-success dialogs, an existing fragment under this tag is kept and no new
      // dialog is added.
      if (prev != null) return
      val transaction = activity.supportFragmentManager.beginTransaction()

      transaction.addToBackStack(null)
      val dialog = newInstance()
      dialog.show(transaction, "scan_explanation")
    }
  }
}
