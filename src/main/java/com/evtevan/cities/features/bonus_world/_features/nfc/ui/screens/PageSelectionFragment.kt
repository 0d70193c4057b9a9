/*
 * Shows a list of pages the user administers and reports the chosen page's id to a listener.
 * show() adds it to the child fragment manager under the tag "select_profile" and skips the call
 * when one is already there. setupViews hides the view and calls loadPages. The resulting profile
 * drives a filtered page load, and that second result fills the adapter before the view is made
 * visible. The list is narrowed to pages carrying the service flag passed as "id" when one was
 * given. A click forwards the page id to the listener resolved in onRetry and closes the picker.
 */
package com.evtevan.cities.features.bonus_world._features.nfc.ui.screens

import pager.ItemsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtevan.cities.CitiesApplication
import app.ui.binding.RecyclerListBinding3
import dialogs.DialogResultCallback
import app.extensions.getParentClassName
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import app.ui.ErrorAndLoadingHelper
import app.injection2.SaveStateFactory
import javax.inject.Inject
import listeners.ClickBindable
import ai.ObjectResolver
import app.pagemodel.Page
import app.model3.UserProfile
import app.ui2.EmptyPayload
import app.ui2.Resource
import bonus.viewmodel.CityViewModel

class PageSelectionFragment : BaseFragment(), ResultHolder<Any?>, ClickBindable, DialogResultCallback {

	private val cityViewModel: CityViewModel by viewModels { SaveStateFactory(viewModelFactory) }

	private val selectionAdapter = ItemsAdapter()
	@Inject
	lateinit var viewModelFactory: CityViewModel.CityViewModelFactory
	@Inject
	lateinit var errorHelper: ErrorAndLoadingHelper

	lateinit var binding: RecyclerListBinding3
	private lateinit var layoutManager: LinearLayoutManager

	/**
	 * -1 means no id was given, in which case every loaded page is listed.
	 */
	private var pageId: Int = -1
	private var pageListener: PageSelectionListener? = null

	/**
	 * selectionAdapter is declared above this block, so it is already built when this init block
	 * runs.
	 */
	init { selectionAdapter.selection = this }

	interface PageSelectionListener {
		fun onPageSelected(pageId: String)
	}

	companion object {
		fun newInstance(pageId: Int): PageSelectionFragment {
			val bundle = Bundle()
			val fragment = PageSelectionFragment()
			bundle.putInt("id", pageId)
			fragment.arguments = bundle
			return fragment
		}

		fun show(fragment: Fragment, pageId: Int) {
			val fragmentManager = fragment.childFragmentManager
			// The tag check keeps a second call from opening another picker on top of one that is
			// already open.
			if (fragmentManager.findFragmentByTag("select_profile") == null) {
				val transaction = fragmentManager.beginTransaction()
				transaction.addToBackStack(null)
				newInstance(pageId).show(transaction, "select_profile")
			}
		}
	}

	override val viewModel: CityViewModel get() = cityViewModel
	override fun injectDependencies() {
		CitiesApplication.getInstance().appComponent.injectPageSelection(this)
	}

	override fun bindClickListeners() {
		binding.titleText.setOnClickListener { v -> onCloseClicked(v) }
	}

	private fun onCloseClicked(view: View) = close()

	override fun restoreArguments(arguments: Bundle?): Boolean {
		pageId = arguments?.getInt("id", -1) ?: -1
		return true
	}

	override fun setupViews(savedInstanceState: Bundle?) {
		// The view stays invisible until handleFilteredPages has items to show. If the profile has
		// no administered ids, it never becomes visible.
		binding.root.visibility = View.INVISIBLE

		layoutManager = LinearLayoutManager(context)
		binding.recyclerView.let {
			it.layoutManager = layoutManager
			it.adapter = selectionAdapter
		}

		viewModel.loadPages()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = RecyclerListBinding3.inflate(inflater, container, false)
		return binding.root
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Written under the same "id" key that newInstance uses for its arguments.
		outState.putInt("id", pageId)
	}

	override fun observeViewModel() {
		viewModel.cityList.observe(this, ::handlePageResult)
		viewModel.loadState.observe(this, ::handleFilteredPages)
	}

	override fun onPageClicked(page: Page) {
		// pageListener may be null, in which case the click only closes the picker.
		pageListener?.onPageSelected(page.pageId)
		close()
	}

	override fun setResult(result: Any?) {
		// The cast throws ClassCastException for any non-null value that is not a
		// PageSelectionListener.
		pageListener = result as PageSelectionListener?
	}

	override fun getResult(): PageSelectionListener? = pageListener

	override fun onRetry() {
		// The listener is looked up on the parent fragment when there is one, else on the context.
		// Any exception from the lookup counts as not found.
		setResult(
			try {
				if (parentFragment != null)
					ObjectResolver.resolve(PageSelectionListener::class, parentFragment)
				else
					ObjectResolver.resolve(PageSelectionListener::class, context)
			} catch (e: Exception) {
				null
			}
		)
		// A missing listener is an error here, reported with the parent's class name.
		if (pageListener == null)
			throw IllegalArgumentException(this.getParentClassName() + " must implement " +
				PageSelectionListener::class.java.toString()
			)
	}

	override fun onDialogResult(
		dialogFragment: DialogFragment,
		requestCode: Int
	) {
		super<DialogResultCallback>.onDialogResult(dialogFragment, requestCode)
		if (requestCode == 6) {
			close()
		}
	}

	private fun handlePageResult(result: Resource<*>) {
		// A true return from the helper ends handling here, and the view stays as it was.
		if (errorHelper.handleFragmentResult(result, this, null)) {
			return
		}
		val profile = result.data as UserProfile
		val pageIds = profile.getAdministeredIds()
		if (pageIds.isEmpty()) {
			return
		}
		// The administered ids become a filter, and the filtered load reports through loadState to
		// handleFilteredPages.
		viewModel.loadPagesWithFilter(
			viewModel.filter(
				viewModel.createFilter(pageIds)
			)
		)
	}

	private fun handleFilteredPages(result: Resource<*>) {
		if (errorHelper.handleFragmentResult(result, this, null)) {
			return
		}
		val entities = (result.data as EmptyPayload<List<Page>>).items
		// With an id, only pages whose hasServiceFlag(pageId) is true are kept, so id 3 keeps just
		// the pages flagged for 3.
		if (pageId != -1) {
			val pages = entities.filter { val f = it as Page; f.hasServiceFlag(pageId) }
			selectionAdapter.replaceItems(pages)
			binding.root.visibility = View.VISIBLE
			return
		}
		selectionAdapter.replaceItems(entities)
		binding.root.visibility = View.VISIBLE
	}
}
