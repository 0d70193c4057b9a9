/*
 * Collects a stamp count for the current bonus card and turns it into an NFC code request. Each
 * edit of etStampCount re-checks whether the action button may be enabled. A click builds a JSON
 * body from the session's bonus card id and the typed count, then hands it to
 * BonusHubViewModel.createNfcCode. The reply arrives on createNfcCodeLiveData, which is observed
 * from injectDependencies. An error shows a message dialog; success passes the BonusCardCodeNfc to
 * the delegate and calls reset().
 */
package com.evtevan.cities.features.bonus_world._features.nfc.ui.screens

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.evtevan.cities.CitiesApplication
import app.ui.binding.ScrollFormBinding
import scan.ui.BaseDelegatingFragment
import app.pagepost.ui.getThemeColors
import graphics.utils.dpToPx
import graphics.utils.dpToPxAsFloat
import graphics.utils.toColorStateList
import app.ui.AndroidUtils
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import javax.inject.Inject
import app.loyalty.BonusCardCodeNfc
import org.json.JSONObject
import app.request.JsonObjectBody
import app.ui2.Resource
import bonus.viewmodel.BonusHubViewModel

class NfcStampCountFragment : BaseDelegatingFragment() {

	/**
	 * Created lazily through SaveStateFactory wrapping the injected factory, so it must not be
	 * read before injectDependencies has filled viewModelFactory.
	 */
	private val bonusHubViewModel: BonusHubViewModel by viewModels { SaveStateFactory(viewModelFactory) }

	@Inject
	lateinit var viewModelFactory: BonusHubViewModel.ViewModelFactory
	@Inject
	lateinit var imageLoader: ImageLoader

	lateinit var binding: ScrollFormBinding

	companion object {
		fun newInstance(): NfcStampCountFragment {
			val bundle = Bundle()
			val fragment = NfcStampCountFragment()
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun getName(): String = "nfc_stamp_count"

	override val viewModel: BonusHubViewModel get() = bonusHubViewModel
	override fun injectDependencies() {
		// Injection has to come before observeStampResult, because reading viewModel builds it
		// from viewModelFactory.
		CitiesApplication.getInstance().appComponent.injectNfcStampCount(this)
		observeStampResult()
	}

	override fun bindClickListeners() {
		// Tapping anywhere in the stamp box brings up the keyboard for etStampCount.
		binding.contentLayout.setOnClickListener { stampBox ->
			onStampBoxClicked(stampBox)
		}
		binding.etStampCount.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

			override fun afterTextChanged(s: Editable) {
				updateSubmitState(s)
			}
		})
		binding.actionButton.setOnClickListener { button ->
			onSubmitClicked(button)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = ScrollFormBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun setupViews(savedInstanceState: Bundle?) {
		// Starts from an empty value so the submit button stays disabled until the user types a
		// positive count.
		updateSubmitState("")
		session?.let { seed ->
			val bonusCard = seed.asBonusCard()
			// With no bonus card the icon URL falls back to an empty string; both stamp images
			// load the same icon.
			val iconUrl = bonusCard?.iconUrl.orEmpty()
			imageLoader.load(binding.ivStamp, iconUrl)
			imageLoader.load(binding.ivStampCount, iconUrl)
		}
	}

	override fun applyStyles() {
		val colors = getThemeColors()
		binding.root.setBackgroundColor(colors.backgroundColor())
		binding.ivStamp.imageTintList = ColorStateList.valueOf(colors.accentColor())
		binding.contentLayout.background = GradientDrawable().apply {
			// GradientDrawable takes an x and a y radius for each corner, so eight values of 8dp
			// round all four corners equally.
			cornerRadii = FloatArray(8) { dpToPxAsFloat(8) }
			color = colors.backgroundColor().toColorStateList()
			setStroke(dpToPx(1), colors.strokeColor())
		}
		binding.ivStampCount.imageTintList = ColorStateList.valueOf(colors.accentColor())
		colors.tintEditText(binding.etStampCount, colors.accentColor())
	}

	override fun onResume() {
		super.onResume()
		// Focus and an implicit soft-keyboard request happen on every resume, so the user can type
		// the count straight away.
		binding.etStampCount.requestFocus()
		(context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
			?.showSoftInput(binding.etStampCount, InputMethodManager.SHOW_IMPLICIT)
	}

	override fun onDialogResult(
		dialogFragment: DialogFragment,
		requestCode: Int
	) {
		super.onDialogResult(dialogFragment, requestCode)

		// Only request code 6 deactivates this screen; every other code is left to the superclass.
		if (requestCode == 6) {
			setActive(false)
		}
	}

	private fun onStampBoxClicked(view: View) {
		AndroidUtils.showKeyboard(context, binding.etStampCount)
	}

	private fun onSubmitClicked(view: View) {
		submitStamps()
	}

	private fun updateSubmitState(text: CharSequence) {
		if (text.isEmpty()) {
			binding.actionButton.isEnabled = false
			return
		}
		// Empty text is handled above; otherwise only a value above zero enables submit. Text
		// that isn't a whole Int, such as "12a" or "3000000000", leaves submit disabled.
		binding.actionButton.isEnabled = (text.toString().toIntOrNull() ?: 0) > 0
	}

	private fun submitStamps() {
		val payload = JSONObject().apply {
			// bonuscardid is null when there is no session or no card, and org.json removes a key
			// whose value is put as null.
			put("bonuscardid", session?.asBonusCard()?.id)
			// toInt() relies on the button being enabled only for text that parses to an Int above
			// zero, so "5" is sent as 5.
			put("no_of_stamps", binding.etStampCount.text.toString().toInt())
		}
		viewModel.createNfcCode(JsonObjectBody(payload))
	}

	private fun observeStampResult() {
		// The fragment itself is the lifecycle owner here, not its view.
		viewModel.createNfcCodeLiveData.observe(this, ::handleStampResult)
	}

	private fun handleStampResult(result: Resource<*>) {
		if (result.isError) {
			AndroidUtils.showMessageDialog(
				context,
				result.error.message
			)
			return
		}
		// The success payload is cast to BonusCardCodeNfc. With no delegate the code is dropped,
		// but reset() still runs.
		getDelegate()?.setListener(result.data as BonusCardCodeNfc)
		reset()
	}
}
