/*
 * Sealed page variants, each carrying an id and untyped translations; the two category variants
 * also hold untyped category lists.
 */
package app.model4

sealed interface Page {
    val id: String

    val translations: List<*>
    /**
     * Recomputed through TitleHelper on each read; no variant overrides it.
     */
    val title: String
        get() = TitleHelper.title(this)

    data class Official(
        override val id: String,
        override val translations: List<*>
    ) : Page

    data class PageCategories(
        override val id: String,
        override val translations: List<*>,
        val categories: List<*>
    ) : Page

    data class PostCategories(
        override val id: String,
        override val translations: List<*>,
        val categories: List<*>
    ) : Page
}
