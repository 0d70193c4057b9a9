/*
 * Bundles state restore, dismiss and dialog-result callbacks, enable toggling and a ViewModelStore
 * into one type.
 */
package app.pagepost.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import dialogs.DialogResultCallback;

import app.core.DismissCallback;

public interface StatefulPresenter extends RestorableView,
        DismissCallback, DialogResultCallback, Toggleable, ViewModelStoreOwner {

}
