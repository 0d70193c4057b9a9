/*
 * Stateless helpers that turn articles into PhotoItem rows and put them into an ArticleListView's
 * adapter, either appended after the current rows or replacing all of them. submit also records
 * the layout state on the view so it can be restored after the new rows are shown, and shows a
 * single empty-state card when there are no articles.
 */
package app.article3

import android.os.Parcelable
import app.article2.VhuArticle
import app.config.ImageSource2
import adapters.replaceItemsAt
import adapters.setItems
import app.feed.items.PhotoItem
import app.ui.list.ContentCardItem
import app.ui.vhu.EmptyStateModel
import app.ui2.TextHolder
import article.Article
import com.evtevan.cities.R

object ArticleItemFactory {
    fun appendArticles(
        view: ArticleListView,
        items: List<Article>
    ) {
        // The anchor is the current item count, the index one past the last row, so the new rows
        // land at the end.
        view.asFragment().replaceItemsAt(
            anchor = view.asFragment().itemCount,
            items = createArticleItems(view, items)
        )
    }

    fun submit(
        view: ArticleListView,
        items: List<Article>,
        savedRecyclerLayoutState: Parcelable?
    ) {
        // Stored before setItems so the view's onRestoreInstanceState can find it.
        view.selfSavedState = savedRecyclerLayoutState
        when {
            // An empty list shows one ContentCardItem built from the empty-content illustration
            // and a text resource, not an empty adapter.
            items.isEmpty() -> view.asFragment().setItems(
                        listOf(
                            ContentCardItem(
                                EmptyStateModel(ImageSource2(R.drawable.il_empty_content), TextHolder(2131886234))
                            )
                        )
                    )
                else -> view.asFragment().setItems(
                        createArticleItems(view, items)
                    )
        }
    }

    fun createArticleItem(
        view: ArticleListView,
        article: Article
    ): PhotoItem {
        // Each article becomes one PhotoItem wrapping a VhuArticle, keeping the order of the input
        // list.
        val articleModel = VhuArticle(article)
        return PhotoItem(articleModel)
    }

    fun createArticleItems(
        view: ArticleListView,
        list: List<Article>
    ): List<PhotoItem> {
        return list.map { createArticleItem(view, it) }
    }
}
