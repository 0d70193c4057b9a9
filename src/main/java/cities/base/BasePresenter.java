package cities.base;

import com.evtevan.cities.CitiesApplication;

import app.api2.CitiesApiClient;

import okhttp3.Response;

import rest.RestCall;

import rest.AppError;

public abstract class BasePresenter {


    protected final CitiesApiClient component;

    /**
     * Taken from the application singleton when each presenter is constructed.
     */
    public CitiesApplication application = CitiesApplication.Companion.getInstance();

    public BasePresenter(CitiesApiClient component) {
        this.component = component;
    }

    /**
     * Passes the result of a rest call to the given handler.
     */
    protected void dispatch(RestCall call, Response response, AppError error, ResultHandler resultHandler) {
        // Runs on the caller's thread with no catching. A null handler throws
        // NullPointerException.
        resultHandler.handle(call, response, error);
    }

    /** The same hand-over as a lambda: runs [listener] on the caller's thread. */
    protected void dispatch(RestCall call, Response response, AppError error, ResultListener listener) {
        listener.handle(call, response, error);
    }

    public interface ResultListener {
        void handle(RestCall call, Response response, AppError error);
    }

    public static abstract class ResultHandler {

        /**
         * Handles the result of a rest call.
         */
        public abstract void handle(RestCall call, Response response, AppError error);
    }
}
