package app.pagepost.ui;

import androidx.lifecycle.V_2;

import app.core.DialogResultCallback;

import app.core.DismissCallback;

/**
 * Bundles the restore, dismiss, dialog-result and enable-toggle contracts into one type.
 */
public interface StatefulPresenter extends RestorableView,
        DismissCallback, DialogResultCallback, Toggleable {

    V_2 getViewModelStore();

}
