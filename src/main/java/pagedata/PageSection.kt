package pagedata

/** A section of a page that its detail screen opens on its own screen. */
sealed interface PageSection {
    data object About : PageSection
    data object Articles : PageSection
    data object Relations : PageSection
    data object Contacts : PageSection
    data object Events : PageSection
    data object Files : PageSection
    data object Photos : PageSection
}
