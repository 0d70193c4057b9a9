/*
 * Callback whose one method receives a Credential when onDateSelected fires.
 */
package callbacks2;

import app.user.model2.Credential;

public interface DateSelectionListener {
    void onDateSelected(Credential credential);
}
