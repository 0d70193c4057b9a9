package ui

import app.pagepost.ui.CitiesBaseActivity

/**
 * Base of the login and location screens; it runs the same setup as CitiesBaseActivity.
 */
abstract class BaseActivity : CitiesBaseActivity()
