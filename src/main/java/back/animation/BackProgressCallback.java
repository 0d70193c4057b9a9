package back.animation;

import androidx.activity.BackEventCompat;

/**
 * Callbacks for the progress of a predictive back gesture.
 */
public interface BackProgressCallback {
    void onBackCancelled();

    void onBackInvoked();

    /**
     * Called for each event while the gesture is still in progress.
     */
    void onBackProgressed(BackEventCompat backEvent);

    void onBackStarted(BackEventCompat backEvent);
}
