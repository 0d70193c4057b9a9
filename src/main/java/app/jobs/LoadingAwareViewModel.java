package app.jobs;

import hi.G_2;
import hi.v_2;

import loading.LoadingAware;
import loading.LoadingAwareDefaults;

/**
 * setLoading changes only the plain flag. loadingState starts FALSE and is never updated here.
 */
abstract public class LoadingAwareViewModel extends ActionViewModel implements LoadingAware {

    private final v_2 loadingState = G_2.a(Boolean.FALSE);

    private boolean loading;

    @Override
    public Object awaitReady(Kh.d_2 continuation) {
        return LoadingAwareDefaults.awaitReady(this, continuation);
    }

    @Override
    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public v_2 getLoadingState() {
        return loadingState;
    }
}
