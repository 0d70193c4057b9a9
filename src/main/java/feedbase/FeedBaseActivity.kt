package feedbase

import app.pagepost.ui.CitiesBaseActivity

/**
 * Base of the post list screens; it runs the same setup as CitiesBaseActivity.
 */
abstract class FeedBaseActivity : CitiesBaseActivity()
