package com.evtevan.v2.features.feed.ui.screens

import com.evtevan.cities.R

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import base.CitiesBaseBottomSheetFragment
import app.event.PagingAction
import app.event.PostCategoriesState
import app.event.SelectPostCategoryViewModel
import com.evtevan.cities.CitiesApplication
import com.google.android.material.bottomsheet.BottomSheetDialog
import contracts.FilterView
import app.ui.binding.RecyclerIconBinding
import app.extensions.simpleNameOf
import app.feed2.ItemSpacingDecoration
import app.feed2.PostCategoryAdapter
import app.injection2.SaveStateFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.content.PostCategory
import paging.EndlessScrollListener
import app.ui2.ScrollDirection
import timber.log.Timber
import app.ui.AndroidUtils

/**
 * Bottom sheet dialog that lets the user pick a [PostCategory].
 */
class PostCategoryDialogFragment : CitiesBaseBottomSheetFragment(), FilterView {

    /**
     * Factory for [SelectPostCategoryViewModel].
     */
    lateinit var viewModelFactory: SelectPostCategoryViewModel.Factory

    /**
     * View model providing the post categories.
     */
    override val viewModel: SelectPostCategoryViewModel by viewModels { createViewModelFactory() }

    /**
     * View binding with fragment layout.
     */
    lateinit var binding: RecyclerIconBinding

    /**
     * Linear layout manager.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Post category adapter.
     */
    private val adapter: PostCategoryAdapter = PostCategoryAdapter().also { it.setListener(this) }

    /**
     * Category list scroll listener.
     */
    private lateinit var scrollListener: EndlessScrollListener

    /**
     * Receives the selected category: the parent fragment or, without one, the host context.
     */
    private var filterView: FilterView? = null

    /**
     * Collects the view model's events and updates the list.
     */
    private val eventCollector = object : FlowCollector<PostCategoriesState> {
        override suspend fun emit(value: PostCategoriesState) {
            Timber.i(
                """
                ----------------------------------------
                EVENT
                ${simpleNameOf(value::class)} $value
                """.trimIndent()
            )
            when (value) {
                is PostCategoriesState.InitialDataLoaded -> showPosts(value)
                is PostCategoriesState.PaginatedPostsLoaded -> showCategory(value)
            }
        }
    }

    /**
     * Creates the factory used to build [viewModel].
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory = SaveStateFactory(
        viewModelFactory
    )

    /**
     * Shows the loaded categories and the recommended ones.
     */
    private fun showPosts(
        value: PostCategoriesState.InitialDataLoaded
    ) {
        // Only the recommended list adds one per entry; the main list adds 1 however long it is.
        // E.g. 10 categories and 3 recommended give 1 + 1 + 3 = 5.
        scrollListener.setVisibleItemCount(
            (if (value.postCategories.isNotEmpty()) 1 else 0) +
                    (if (value.recommendedPostCategories.isNotEmpty()) 1 else 0) +
                    value.recommendedPostCategories.size
        )

        adapter.updateWithRecommended(
            value.postCategories,
            value.recommendedPostCategories
        )
    }

    /**
     * Shows the categories of a further page.
     */
    private fun showCategory(
        value: PostCategoriesState.PaginatedPostsLoaded
    ) = adapter.replacePostCategories(value.postCategories)

    /**
     * Passes the selected category on to [filterView] and closes the dialog.
     *
     * @see [FilterView.showFilter].
     */
    override fun showFilter(postCategory: PostCategory) {
        // When no FilterView was found on attach, the selection is dropped, but the dialog still
        // closes.
        filterView?.showFilter(postCategory)
        dismiss()
    }

    /**
     * Sets up the category list with paging, spacing and the adapter.
     */
    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                // Each load-more request from the scroll listener becomes one paging action for
                // the view model.
                viewModel.onUserAction(PagingAction.LoadMore.instance)
            }
        }
        binding.recyclerView.apply {
            addOnScrollListener(scrollListener)
            addItemDecoration(ItemSpacingDecoration())
            // Qualified because, inside apply, the bare names refer to the RecyclerView's own
            // properties.
            layoutManager = this@PostCategoryDialogFragment.layoutManager
            adapter = this@PostCategoryDialogFragment.adapter
        }
    }

    /**
     * @see [Fragment.onAttach].
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With a parent fragment present, only the parent is tried. If it isn't a FilterView,
        // filterView stays null rather than falling back to the context.
        filterView = if (parentFragment != null) {
            parentFragment as? FilterView
        } else {
            context as? FilterView
        }
    }

    /**
     * @see [Fragment.onCreateView].
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        binding = RecyclerIconBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Drops the reference to [filterView].
     */
    override fun onDetach() {
        // Cleared before super so no host reference outlives the attachment.
        filterView = null
        super.onDetach()
    }

    /**
     * Lets the bottom sheet fill the available height.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                // The dialog cast holds because onCreateDialog always returns a BottomSheetDialog.
                // If the sheet view isn't found, its height is left as is.
                val params = layoutParams as ViewGroup.LayoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = params
            }
    }

    /**
     * Injects this dialog via Dagger.
     */
    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectPostCategory(this)
    }

    /**
     * Starts collection events from [viewModel].
     */
    override fun startCollecting() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this block below STARTED and relaunches it on each
                // return, so collection starts again from the flow's current state.
                launch { viewModel.results.collect(eventCollector) }
            }
        }
    }

    /**
     * Creates the bottom sheet dialog, sized from 75% of the screen height.
     */
    override fun onCreateDialog(state: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val sheetBehavior = dialog.behavior
        val heightPixels = AndroidUtils.getScreenSize(context).y
        // Three quarters of the screen height, truncated: a 2000 px screen gives 1500.
        sheetBehavior.peekHeight = (heightPixels * 0.75).toInt()
        return dialog
    }

    /**
     * Creates and shows the dialog.
     */
    companion object Factory {
        /**
         * Builds a new fragment instance.
         */
        fun newInstance(pageId: String): PostCategoryDialogFragment {
            return PostCategoryDialogFragment().apply {
                arguments = Bundle().apply {
                    // The page id is stored under the key "id"; whatever reads the arguments must
                    // use the same key.
                    putString("id", pageId)
                }
            }
        }

        /**
         * Shows the dialog unless one with the same tag is already there.
         */
        fun show(activity: FragmentActivity, pageId: String) {
            // Checking the tag keeps repeated calls from stacking a second dialog. The tag here
            // and in show must stay the same.
            if (activity.supportFragmentManager.findFragmentByTag("post_category") == null) {
                activity.supportFragmentManager.beginTransaction().apply {
                    // show commits this transaction. Because it is on the back stack, back
                    // navigation pops it and removes the dialog.
                    addToBackStack(null)
                }.also {
                    newInstance(pageId).show(it, "post_category")
                }
            }
        }

    }

}
