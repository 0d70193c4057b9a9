package app.presentation

import android.os.Bundle
import app.article.viewmodel.ArticleListViewModel

/**
 * The screen behind an article list: opens an article and holds the list's view model.
 */
interface ArticleListPresenter {

    fun openArticle(articleId: String)

    fun hasIdArgument(savedInstanceState: Bundle?): Boolean

    fun getViewModel(): ArticleListViewModel
}
