package base

import app.pagepost.ui.BaseFragment

/**
 * Base of the city feed fragment; it runs the same setup as BaseFragment.
 */
abstract class FeedBaseFragment : BaseFragment()
