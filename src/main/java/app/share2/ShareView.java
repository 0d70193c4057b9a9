/*
 * Contract for a screen that shows messages, errors, a loading state, a File2 image and address
 * details. It also receives share clicks and image clicks.
 */
package app.share2;

import android.view.View;

import app.ui.images.ImageClickListener;

import app.files.File2;

import address.Address;

public interface ShareView extends ImageClickListener {

    void showMessage(String message);

    void showError(String message);

    void setLoading(boolean loading);

    void showItems(File2 image);

    void onShareClicked(View view);

    void showDetails(Address address);
}
