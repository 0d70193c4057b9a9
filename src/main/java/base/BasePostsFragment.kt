package base

import app.pagepost.ui.BaseFragment

/**
 * Base of the home feed fragment; it runs the same setup as BaseFragment.
 */
abstract class BasePostsFragment : BaseFragment()
