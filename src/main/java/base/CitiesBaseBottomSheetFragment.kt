package base

import app.pagepost.ui.BaseBottomSheetFragment

/**
 * Base of the post category sheet; it runs the same setup as BaseBottomSheetFragment.
 */
abstract class CitiesBaseBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Starts collecting the view model's flows, at the point where the base observes the view model.
     */
    open fun startCollecting() {}

    override fun observeViewModel() = startCollecting()
}
