/*
 * Adapter for a list of articles that also acts as the ArticleListView for its presenter. Filling
 * the list is delegated to ArticleItemFactory with the adapter itself as the view, and asFragment
 * hands back the same adapter for the factory to change. A layout state given to submit is stored
 * in selfSavedState, applied to the list's layout manager on the next onRestoreInstanceState and
 * then cleared. Taps on article rows reach the presenter through pageListener.
 */
package app.article3

import android.os.Parcelable
import adapters.ItemAdapter
import items.AdapterItem
import app.presentation.ArticleListPresenter
import article.Article
import listeners.ArticleClickListener
import listeners.ArticleListenerProvider

class ArticleListFragment(
    items: List<AdapterItem> = emptyList(),
    clicksListener: Any? = null,
    enabled: Boolean = true
) : ItemAdapter(items, clicksListener, enabled), ArticleListView, ArticleListenerProvider {

    /**
     * Same instance as this, typed as ItemAdapter, so asFragment can return it directly.
     */
    private val self: ItemAdapter = this

    private var presenter: ArticleListPresenter? = null

    /** The article rows report the tapped article's id; the screen opens it. */
    override var pageListener: ArticleClickListener? = object : ArticleClickListener {
        override fun onArticleClick(id: String) {
            // With no presenter set yet, the tap is ignored.
            presenter?.openArticle(id)
        }
    }

    override fun appendArticles(items: List<Article>) {
        ArticleItemFactory.appendArticles(this, items)
    }

    override fun submit(
        items: List<Article>,
        savedRecyclerLayoutState: Parcelable?
    ) {
        ArticleItemFactory.submit(this, items, savedRecyclerLayoutState)
    }

    override fun asFragment(): ItemAdapter {
        return self
    }

    override fun setPresenter(presenter: ArticleListPresenter) {
        this.presenter = presenter
    }

    override fun onRestoreInstanceState() {
        super.onRestoreInstanceState()
        // Nothing is restored unless submit supplied a state since the last restore.
        val savedState = selfSavedState ?: return

        // Set the current position of the layout
        recyclerView.layoutManager?.onRestoreInstanceState(savedState)

        // Clearing makes the saved position apply only once.
        selfSavedState = null
    }

    override fun getItemTitle(position: Int): String? {
        checkPosition(position)
        return null
    }

    override fun getPresenter(): ArticleListPresenter? {
        return presenter
    }

    private var savedLayoutState: Parcelable? = null

    /**
     * Backed by savedLayoutState; ArticleItemFactory.submit writes it and onRestoreInstanceState
     * reads and clears it.
     */
    override var selfSavedState: Parcelable?
        get() = savedLayoutState
        set(value) {
            savedLayoutState = value
        }
}
