/*
 * Hands ArticleDetailActivity its view model factory: the static setter writes the given factory
 * straight into the activity's viewModelFactory field.
 */
package articleui;

import app.article.viewmodel.ArticleDetailViewModel;
import com.evtevan.v2.features.article.ui.screens.ArticleDetailActivity;

/**
 * Sets the members that DaggerAppComponent injects through ArticleDetailActivity_MembersInjector.
 */
public final class ArticleDetailActivity_MembersInjector {

    private ArticleDetailActivity_MembersInjector() {
    }

    public static void injectViewModelFactory(ArticleDetailActivity instance, ArticleDetailViewModel.Factory value) {
        instance.viewModelFactory = value;
    }
}
