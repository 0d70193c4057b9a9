package app.pages.validation

/**
 * Told which page the user picked in a list of their profiles. A row may name the pick
 * onProfileSelected; it leads to onPageSelected.
 */
interface SelectProfileListener {

    fun onPageSelected(pageId: String) {}

    fun onProfileSelected(pageId: String) = onPageSelected(pageId)
}
