/*
 * Fills a filter list with post categories wrapped as TextItem rows. They come either as one flat
 * list or as a recommended section followed by an all-topics section, each section under its own
 * header and sorted by localized name. It also acts as a FilterProvider, returning whatever
 * FilterView was last passed to setListener.
 */
package app.feed2

import app.ui.list.VHUSectionHeader
import com.evtevan.cities.R

import app.content.PostCategory
import app.ui.list.SectionHeaderData
import app.ui.list.SectionHeaderItem
import contracts.FilterProvider
import contracts.FilterView
import feed.model.PostCategoryModel
import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class PostCategoryAdapter @JvmOverloads constructor(
    items: List<Any> = emptyList(),
    staticItems: Any? = null,
    distinctUntilChanged: Boolean = true
) : ItemAdapter(items.filterIsInstance<IFlexible<*>>(), staticItems, distinctUntilChanged), FilterProvider {

    private var listener: FilterView? = null

    fun replacePostCategories(postCategories: List<PostCategory>) {
        // An empty list leaves the current rows in place instead of clearing them.
        if (postCategories.isEmpty()) return

        updateWithItems(getItemCount(), postCategories.toPostItems())
    }

    fun updateWithRecommended(postCategories: List<PostCategory>, recommendedPostCategories: List<PostCategory>) {
        // Returns only when both lists are empty. If just one is empty, the other still gets its
        // header and rows.
        if (postCategories.isEmpty() && recommendedPostCategories.isEmpty()) return

        // Both comparators order by localized name through compareValues, so a null name sorts
        // ahead of any non-null one.
        val recommended = recommendedPostCategories.sortedWith(RecommendedOrderComparator())
        val normal = postCategories.sortedWith(PostOrderComparator())

        val sorted = mutableListOf<Any>()
        // A header is added only for a section that has rows, so an empty group leaves no bare
        // header.
        if (recommended.isNotEmpty()) {
            sorted.add(SectionHeaderItem(SectionHeaderData(R.string.feed_filter_header_interests, background = VHUSectionHeader.BackgroundStyle.SURFACE)))
            sorted.addAll(recommended.toPostItems())
        }
        if (normal.isNotEmpty()) {
            sorted.add(SectionHeaderItem(SectionHeaderData(R.string.feed_filter_header_all_topics, background = VHUSectionHeader.BackgroundStyle.SURFACE)))
            sorted.addAll(normal.toPostItems())
        }
        updateItems(sorted)
    }

    /**
     * Each category becomes one TextItem holding a PostCategoryModel. Section headers are added
     * separately and never pass through here.
     */
    private fun List<PostCategory>.toPostItems(): List<TextItem> {
        return this.map { it.toPostItem() }
    }

    private fun PostCategory.toPostItem(): TextItem {
        return TextItem(PostCategoryModel(this))
    }

    fun setListener(listener: FilterView?) {
        this.listener = listener
    }

    override fun getFilterView(): FilterView? {
        return listener
    }

    class PostOrderComparator : Comparator<PostCategory> {

        override fun compare(o1: PostCategory, o2: PostCategory): Int {
            return compareValues(o1.getLocalizedName(), o2.getLocalizedName())
        }
    }

    class RecommendedOrderComparator : Comparator<PostCategory> {

        override fun compare(o1: PostCategory, o2: PostCategory): Int {
            return compareValues(o1.getLocalizedName(), o2.getLocalizedName())
        }
    }
}
