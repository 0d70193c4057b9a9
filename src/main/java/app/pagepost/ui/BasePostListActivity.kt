package app.pagepost.ui

/**
 * Base of the liked posts list; it runs the same setup as CitiesBaseActivity.
 */
abstract class BasePostListActivity : CitiesBaseActivity()
