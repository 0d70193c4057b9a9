/*
 * Shows a list of report categories for one city and passes the chosen category to a
 * CategoryListener before closing. The city id comes in through the arguments bundle and is read
 * by readArguments. It then feeds the search query that initViews sends to the view model, and the
 * observed result fills the adapter. The adapter calls back into this fragment, which forwards the
 * choice to the listener held in result and dismisses itself.
 */
package com.evtevan.cities.features.services._features.reporting.ui.screens

import ai.ObjectResolver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bonus.EntityListFilter
import app.extensions.getParentClassName
import app.injection2.SaveStateFactory
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import base.clearResult
import app.reporting.CategoriesViewModel
import app.reporting.ui.ReportCategoryAdapter
import app.sort.Sort
import app.ui.binding.RecyclerTextBinding
import common.ListResponse as ListPayload
import app.ui2.Resource
import search.query.SearchQuery
import search.query.Pagination
import reportlisteners.CategoryListener
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.features.services._features.reporting.data.model.ReportCategory
import javax.inject.Inject

class SelectReportCategoryFragment : BaseFragment(), ResultHolder<CategoryListener?>, CategoryListener {

    companion object {

        private const val TAG = "select_report_category"
        private const val EXTRA_CITY_ID = "id"

        /**
         * Stores the city id under EXTRA_CITY_ID in the arguments bundle, so readArguments can
         * read it back when the fragment is recreated.
         */
        fun newInstance(cityId: String): SelectReportCategoryFragment {
            return SelectReportCategoryFragment().also {
                it.arguments = Bundle().also {
                    it.putString(EXTRA_CITY_ID, cityId)
                }
            }
        }

        fun show(activity: FragmentActivity, cityId: String) {
            // The tag check stops a second copy from being added while one is already present, and
            // the back stack entry lets Back remove the screen.
            if (activity.supportFragmentManager.findFragmentByTag(TAG) == null) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                newInstance(cityId).show(transaction, TAG)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: CategoriesViewModel.Factory

    lateinit var binding: RecyclerTextBinding

    private lateinit var cityId: String
    /**
     * Receives the chosen category. It is null until setResult or onRetry sets it, and while it is
     * null a selection only closes the screen.
     */
    private var result: CategoryListener? = null

    override fun getResult(): CategoryListener? = result

    override fun setResult(result: CategoryListener?) {
        this.result = result
    }

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * The lazy factory lambda reads viewModelFactory, so injection must happen before viewModel is
     * first accessed, or the lateinit field throws.
     */
    override val viewModel: CategoriesViewModel by viewModels { SaveStateFactory(viewModelFactory) }
    /**
     * Created along with the fragment object and given this fragment as its listener, so taps on a
     * row arrive in onCategorySelected.
     */
    private val adapter = ReportCategoryAdapter().also {
        it.listener = this
    }

    override fun readArguments(arguments: Bundle?): Boolean {
        // Returns false when the bundle or the city id is missing, and cityId is then left unset.
        this.cityId = arguments?.getString(EXTRA_CITY_ID) ?: return false
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Each call to initViews sends a new request, and createCategoriesRequest reads cityId, so
        // readArguments must have returned true first.
        viewModel.loadCategories(createCategoriesRequest())
    }

    override fun setupListeners() {
        binding.titleText.setOnClickListener(this::onCloseClick)
    }

    override fun observeViewModel() {
        viewModel.categoriesResult.observe(this, this::onCategoriesLoaded)
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectSelectReportCategory(this)
    }

    override fun onCategorySelected(reportCategory: ReportCategory) {
        result?.onCategorySelected(reportCategory)
        dismiss()
    }

    // The listener is taken from the parent fragment if there is one, else from the host context.
    override fun onRetry() {
        // Any exception from the resolver counts as not found, and the null check below turns that
        // into an IllegalArgumentException that names the parent class.
        result = try {
            if (parentFragment != null) {
                ObjectResolver.resolve(CategoryListener::class, parentFragment)
            } else {
                ObjectResolver.resolve(CategoryListener::class, context)
            }
        } catch (e: Exception) {
            null
        }
        if (result == null) {
            throw IllegalArgumentException(getParentClassName() + " must implement " + CategoryListener::class.java)
        }
    }

    override fun detachResult() {
        clearResult()
    }

    private fun onCategoriesLoaded(res: Resource<ListPayload<ReportCategory>>) {
        // Loading states and empty lists are skipped, so the current items stay on screen. For
        // example, an empty result for a city with no categories leaves the list unchanged.
        if (!res.isLoading && res.data.items.isNotEmpty()) {
            adapter.replaceCategories(res.data.items)
        }
    }

    private fun createCategoriesRequest(): SearchQuery {
        // Limits results to this city and sorts them by name in ascending order, using the default
        // page settings.
        return SearchQuery(
            EntityListFilter(arrayListOf(cityId)),
            Sort("name", Sort.SortOrder.ASC),
            Pagination.default(),
        )
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

}
