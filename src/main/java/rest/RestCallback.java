package rest;

import okhttp3.Response;

/**
 * Receives the outcome of a {@link RestCall}: the parsed result, or the error that the server or
 * the connection gave. An error goes to onError, which hands it to onFailure unless overridden.
 * The response is null when the server was not reached.
 */
public abstract class RestCallback<T> {

    public abstract void onSuccess(RestCall call, Response response, T result);

    public void onError(RestCall call, Response response, AppError error) {
        onFailure(call, response, error);
    }

    public void onFailure(RestCall call, Response response, AppError error) {
    }
}
