package base

import app.pagepost.ui.CitiesBaseActivity

/**
 * Base of the start-up and article screens; it runs the same setup as CitiesBaseActivity.
 */
abstract class BaseActivity : CitiesBaseActivity()
