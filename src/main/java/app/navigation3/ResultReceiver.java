/*
 * Callback that is handed a Language when a result arrives.
 */
package app.navigation3;

import app.locale.Language;

public interface ResultReceiver {

    void onResultReceived(Language language);

}
