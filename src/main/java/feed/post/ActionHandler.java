/*
 * Contract that takes an action type with a message and exposes an intent launcher.
 */
package feed.post;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;

public interface ActionHandler {
    void onAction(String type, String message);

    ActivityResultLauncher<Intent> getMenu();
}
