package app.article3

import adapters.ItemAdapter
import android.os.Parcelable
import app.presentation.ArticleListPresenter
import article.Article

/**
 * The article list: shows and appends articles and keeps the layout state to restore.
 */
interface ArticleListView {

    var selfSavedState: Parcelable?

    fun appendArticles(items: List<Article>)

    fun submit(items: List<Article>, savedRecyclerLayoutState: Parcelable?)

    /** Shows these articles in place of the list's. */
    fun submitItems(data: List<Article>) = submit(data, null)

    /** Shows these articles and then restores the given layout state, when there is one. */
    fun submitItemsWithState(data: List<Article>, state: Parcelable?) = submit(data, state)

    fun asFragment(): ItemAdapter

    fun setPresenter(presenter: ArticleListPresenter)

    fun getPresenter(): ArticleListPresenter?
}
