package app.presentation

/**
 * The screen that an [ArticleView] shows an article for.
 */
interface ArticlePresenter
