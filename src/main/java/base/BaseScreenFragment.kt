package base

import app.pagepost.ui.BaseFragment

/**
 * Base of the post creation dialogs; it runs the same setup as BaseFragment.
 */
abstract class BaseScreenFragment : BaseFragment()
