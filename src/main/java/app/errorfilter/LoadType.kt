package app.errorfilter

/**
 * Which page a pager loads: the first page again, the next one or the previous one. The other
 * names that callers use stand for the next page, which is the first page of a pager that has
 * loaded nothing yet.
 */
enum class LoadType {
    Refresh,
    PageFlowOptionsDefault,
    Prepend;

    companion object {
        val Append = PageFlowOptionsDefault
        val Next = PageFlowOptionsDefault
        val Default = PageFlowOptionsDefault
        val PageFlowOptionsInitial = PageFlowOptionsDefault
        val All = PageFlowOptionsDefault
        val Root = PageFlowOptionsDefault
        val Categories = PageFlowOptionsDefault
        val Previous = Prepend
    }
}
