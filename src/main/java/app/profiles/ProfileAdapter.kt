/*
 * Shows a list of pages as themed items kept sorted by name: updateProfiles sorts the given pages
 * with nameComparator, wraps each in a ThemedItemModel and replaces the adapter's whole data set,
 * while selection is only held for callers to set.
 */
package app.profiles

import app.listener2.ChangeListener
import app.pagemodel.Page
import app.ui.items3.ThemedItemModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class ProfileAdapter : FlexibleAdapter<IFlexible<*>> {

    constructor(
            items: List<IFlexible<*>> = ArrayList(),
            listeners: Any? = null,
            stableIds: Boolean = false) : super(items, listeners, stableIds)

    var selection: ChangeListener? = null

    private val nameComparator = Comparator<Page> { object1, object2 ->
        compareByName(object1, object2)
    }

    /**
     * Ignores case, so "bob" sorts after "Alice" even though a plain comparison puts lowercase
     * letters after all uppercase ones.
     */
    private fun compareByName(object1: Page, object2: Page): Int =
            object1.name.compareTo(
                    object2.name, true)

    private fun wrapProfile(profile: Page): ThemedItemModel {
        return ThemedItemModel(profile)
    }

    fun updateProfiles(profiles: List<Page>) {
        val items1: MutableList<IFlexible<*>> = mutableListOf()
        val sortedProfiles = profiles.sortedWith(nameComparator)
        sortedProfiles.forEach { item ->
            val themedItemModel = wrapProfile(item)
            items1.add(themedItemModel)
        }
        this.updateDataSet(items1)
    }
}
