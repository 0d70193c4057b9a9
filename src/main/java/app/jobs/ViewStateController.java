/*
 * Contract for holding a UiState, replacing it, moving between states, and resetting.
 */
package app.jobs;

import Uh.l_2;

public interface ViewStateController {

    void transition(UiState action, l_2 operation);

    void setState(UiState state);

    UiState getState();

    void reset();
}
