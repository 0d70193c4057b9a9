package eidhelpers

/**
 * Whether the eID flow runs in the external browser (its result comes back as a deep link)
 * instead of the embedded EIDWebView. Off: the app's eID screens use the embedded web view.
 */
object EidFeatureToggle {
    private const val EXTERNAL_BROWSER = false

    fun isEnabled(): Boolean = EXTERNAL_BROWSER
}
