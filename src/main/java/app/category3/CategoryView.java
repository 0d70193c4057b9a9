/*
 * Contract for a screen that shows search results through a FlexibleAdapter and keeps a Parcelable
 * saved state. It builds a delegate for each page item and shows subtitle, hint, snackbar, warning
 * and error texts.
 */
package app.category3;

import android.os.Parcelable;

import app.pages.validation.ListenerHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public interface CategoryView extends ListenerHolder {

    FlexibleAdapter getSearchResults();

    Parcelable getSavedState();

    void setSavedState(Parcelable state);

    PageItemDelegate createRouter(VhuPageItem item);

    void showSubtitle(String subtitle);

    void showHint(String hint);

    void showSnackbar(String message);

    void showWarning(String warning);

    void showError(String message);
}
