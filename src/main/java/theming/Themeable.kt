package theming

/**
 * A view holder that colours its views from the app theme.
 */
interface Themeable {
    fun applyTheme()
}
