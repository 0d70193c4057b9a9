package app.ui.vhu

/**
 * The card a filtered list shows when nothing matches the filter.
 */
typealias NoSearchFilterResult = VHUNoSearchFilterResult
