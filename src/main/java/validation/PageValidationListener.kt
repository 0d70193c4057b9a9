package validation

/** Warnings that the page screen shows when an action on the page is not allowed or not possible. */
interface PageValidationListener {
    fun showShareRightWarning()
    fun showNoShareRightWarning()
    fun showWarningDialog()
    fun showIntegrationNotAvailable()
    fun showMaxRelatedLocationsWarning()
}
