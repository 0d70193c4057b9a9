package acronym

/**
 * Something that shows as an acronym badge: its letters and optional image.
 */
interface ComponentProvider {
    val component: AcronymData
}
