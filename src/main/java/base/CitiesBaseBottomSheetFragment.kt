package base

import app.pagepost.ui.BaseBottomSheetFragment

/**
 * Base of the post category sheet; it runs the same setup as BaseBottomSheetFragment.
 */
abstract class CitiesBaseBottomSheetFragment : BaseBottomSheetFragment()
