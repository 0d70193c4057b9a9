package listeners

/** Told when the pages row of a filter list is tapped. */
interface PageListener {

    fun onPageSelected()

    fun onPageActivated()
}
