package base

import app.pagepost.ui.CitiesBaseActivity

/**
 * Base of the feed detail screens (city and post detail); it runs the same setup as
 * CitiesBaseActivity.
 */
abstract class BaseFeedActivity : CitiesBaseActivity()
