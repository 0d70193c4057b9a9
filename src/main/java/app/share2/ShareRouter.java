package app.share2;

import app.filters.DatePreset;

public interface ShareRouter {

    void onRetry();

    /**
     * Receives the chosen DatePreset; onRetry takes no arguments.
     */
    void onItemSelected2(DatePreset filter);
}
