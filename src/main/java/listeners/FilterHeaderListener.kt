package listeners

import ui.list.section.ListFooter
import ui.list.section.ListHeader

/** A filter screen told when its filters are cleared or the user's own bonus systems are opened. */
interface FilterHeaderListener : ListHeader, ListFooter {

    fun onClearFilters()

    fun onConfigureMyBonusWorld()

    override fun clearFilters() = onClearFilters()

    override fun onPageSelected() = onConfigureMyBonusWorld()

    override fun onPageActivated() = onConfigureMyBonusWorld()
}
