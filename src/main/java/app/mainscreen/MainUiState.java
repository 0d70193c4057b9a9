/*
 * Immutable state for the main screen: the current fragment number and whether the notification
 * badge shows. Changes are made by building a new instance through copy or copy$default, not by
 * mutating fields.
 */
package app.mainscreen;

import app.jobs.UiState;

public final class MainUiState implements UiState {
    private final int currentFragment;
    private final boolean showNotificationBadge;


    public MainUiState(int currentFragment, boolean showNotificationBadge) {
        this.currentFragment = currentFragment;
        this.showNotificationBadge = showNotificationBadge;
    }

    /**
     * Bit 1 of mask keeps the old currentFragment and bit 2 keeps the old badge flag, ignoring the
     * values passed in; obj is never read. For example, mask 1 with (0, true) keeps the fragment
     * and sets the badge to true.
     */
    public static MainUiState copy$default(MainUiState mainUiState, int currentFragment, boolean showNotificationBadge, int mask, Object obj) {
        if ((mask & 1) != 0) {
            currentFragment = mainUiState.currentFragment;
        }
        if ((mask & 2) != 0) {
            showNotificationBadge = mainUiState.showNotificationBadge;
        }
        return mainUiState.copy(currentFragment, showNotificationBadge);
    }

    public final MainUiState copy(int currentFragment, boolean showNotificationBadge) {
        return new MainUiState(currentFragment, showNotificationBadge);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainUiState)) {
            return false;
        }
        MainUiState mainUiState = (MainUiState) obj;
        return this.currentFragment == mainUiState.currentFragment && this.showNotificationBadge == mainUiState.showNotificationBadge;
    }

    public final int getCurrentFragment() {
        return this.currentFragment;
    }

    public final boolean getShowNotificationBadge() {
        return this.showNotificationBadge;
    }

    @Override
    public int hashCode() {
        // currentFragment * 31 plus Boolean.hashCode of the flag, so (2, true) gives 62 + 1231 =
        // 1293, matching equals on the same two fields.
        return (this.currentFragment * 31) + Boolean.hashCode(this.showNotificationBadge);
    }

    @Override
    public String toString() {
        return "MainUiState(currentFragment=" + this.currentFragment + ", showNotificationBadge=" + this.showNotificationBadge + ")";
    }
}
