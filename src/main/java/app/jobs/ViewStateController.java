package app.jobs;

import kotlin.jvm.functions.Function1;

/**
 * Holds one current UiState. transition pairs a target state with an operation.
 */
public interface ViewStateController {

    void transition(UiState action, Function1<UiState, UiState> operation);

    void setState(UiState state);

    UiState getState();

    void reset();
}
