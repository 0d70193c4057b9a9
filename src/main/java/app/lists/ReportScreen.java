/*
 * Declares the callbacks a screen implements so other code can drive it: progress and retry
 * toggles, messages, confirmations and prompts tied to an organization item, keyboard, dialog and
 * menu control, navigation, and showing an image attachment.
 */
package app.lists;

import app.user.model2.Organization;

import app.image.ImageV2;

public interface ReportScreen {

    void showProgress();
    void hideProgress();
    void showRetry();
    void hideRetry();
    void showMessage(String message);
    void showConfirmation(String message, Organization.OrganizationItem item);
    void showPrompt(String title, Organization.OrganizationItem item);
    void scrollToTop();
    void clearInput();
    void refresh();
    void navigateForward();
    void navigateBack();
    void showKeyboard();
    void hideKeyboard();
    void showDialog();
    void hideDialog();
    void showMenu();
    void showEmptyState();
    void dismiss();
    void showAttachment(ImageV2 file);
}
