/*
 * Abstract ActionViewModel that meets LoadingAware with a plain boolean loading flag and a
 * separate state flow that starts at false. Waiting for readiness is handed to
 * LoadingAwareDefaults.
 */
package app.jobs;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import loading.LoadingAware;
import loading.LoadingAwareDefaults;

abstract public class LoadingAwareViewModel extends ActionViewModel implements LoadingAware {

    private final MutableStateFlow<Boolean> loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    private boolean loading;

    @Override
    public Object awaitReady(Continuation continuation) {
        return LoadingAwareDefaults.awaitReady(this, continuation);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Writes only the plain flag; loadingState is not changed by this setter.
        loading = isLoading;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public MutableStateFlow<Boolean> getLoadingState() {
        return loadingState;
    }
}
