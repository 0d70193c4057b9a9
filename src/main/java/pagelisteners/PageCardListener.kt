package pagelisteners

/** Told what the user does with a page card besides the page actions: its category, or show it on the map. */
interface PageCardListener : PageActionListener {
    fun onCategorySelected(pageCategoryId: String)

    fun onShowPageOnMap(pageId: String)
}
