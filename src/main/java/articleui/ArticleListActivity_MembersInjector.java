/*
 * Writes an ArticleListViewModel.Factory into an ArticleListActivity's factory field through its
 * one static setter.
 */
package articleui;

/**
 * Sets the members that DaggerAppComponent injects through ArticleListActivity_MembersInjector.
 */
public final class ArticleListActivity_MembersInjector {

    private ArticleListActivity_MembersInjector() {
    }

    public static void injectViewModelFactory(com.evtevan.v2.features.article.ui.screens.ArticleListActivity instance, app.article.viewmodel.ArticleListViewModel.Factory value) {
        instance.factory = value;
    }
}
