package category

/** One chip of a page's row of sections: its icon and its title. */
interface CategoryItem {

    val iconUrl: Int

    val title: CharSequence
}
