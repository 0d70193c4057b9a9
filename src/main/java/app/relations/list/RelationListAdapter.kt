/*
 * Wraps Relation objects as CategoryItem rows for the ItemAdapter. A "cities" header goes in
 * before the first CITY row and a "pages" header before the first PAGE row. Both header flags are
 * adapter fields, so each header appears at most once, even over later batches. relationState is
 * kept here to satisfy RelationListView.
 */
package app.relations.list

import app.ui.categories.CategoryItem
import app.ui.list.SectionHeaderData
import app.ui.list.SectionHeaderItem
import relationview.RelationListView
import relationview.RelationState
import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import vhu.relations.PageType
import relationmodel.Relation

/**
 * Adapter for relation items, grouped under city and page section headers.
 */
class RelationListAdapter(
    items: List<Any> = emptyList(),
    selectedItems: Any? = null,
    showSubtitle: Boolean = false,
) : ItemAdapter(items.filterIsInstance<IFlexible<*>>(), selectedItems, showSubtitle), RelationListView {

    override var relationState: RelationState? = null

    /** Sets the screen that the rows' taps go to. */
    @JvmName("applyRelationState")
    fun setRelationState(state: RelationState?) {
        relationState = state
    }
    /**
     * These flags are set once and are not reset anywhere in this class, so later calls never add
     * a second header of the same type.
     */
    private var cityHeaderAdded = false
    private var pageHeaderAdded = false

    private fun wrapRelations(relations: List<Relation>): List<CategoryItem> {
        return relations.map { createItem(it) }
    }

    /**
     * Keeps the input order and only inserts headers. For example, [CITY a, PAGE b, CITY c] on a
     * fresh adapter gives [cities header, a, pages header, b, c], so c sits after the pages
     * header.
     */
    private fun addSectionHeaders(relations: List<Relation>): List<Any> {
        val sectionItems = mutableListOf<Any>()

        wrapRelations(relations).forEach {
            when (it.item.type) {
                PageType.CITY -> {
                    if (!cityHeaderAdded) {
                        cityHeaderAdded = true
                        sectionItems.add(SectionHeaderItem(SectionHeaderData(R.string.cities)))
                    }
                    sectionItems.add(it)
                }
                PageType.PAGE -> {
                    if (!pageHeaderAdded) {
                        pageHeaderAdded = true
                        sectionItems.add(SectionHeaderItem(SectionHeaderData(R.string.pages)))
                    }
                    sectionItems.add(it)
                }
            }
        }

        return sectionItems
    }

    /**
     * Appends the new rows after the current last item. An empty list returns early and changes
     * nothing, including the header flags.
     */
    fun replaceRelations(relations: List<Relation>) {
        if (relations.isEmpty()) return

        addItems(getItemCount(), addSectionHeaders(relations).filterIsInstance<IFlexible<*>>())
    }

    /**
     * Swaps the whole data set for the new rows through updateDataSet, and drops any entry that is
     * not IFlexible. An empty list leaves the current rows in place.
     */
    fun addRelations(relations: List<Relation>) {
        if (relations.isEmpty()) return

        updateDataSet(addSectionHeaders(relations).filterIsInstance<IFlexible<*>>())
    }

    private fun createItem(relation: Relation): CategoryItem {
        return CategoryItem(relation)
    }
}
