package search

/** Something that holds the SearchInterface its search field reports to (a search view or list). */
interface RippleTheme {

    var searchInterface: SearchInterface?
}

fun RippleTheme.setSearchInterface(searchInterface: SearchInterface?) {
    this.searchInterface = searchInterface
}
