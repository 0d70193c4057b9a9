package rest;

import okhttp3.Response;

/**
 * Receives the outcome of a {@link RestCall}: the parsed result, or the error that the server or
 * the connection gave. An error goes to onError, which hands it to onFailure unless overridden.
 * When the server was not reached, the response has code 0.
 */
public abstract class RestCallback<T> {

    public abstract void onSuccess(RestCall call, Response response, T result);

    public void onError(RestCall call, Response response, AppError error) {
        onFailure(call, response, error);
    }

    public void onFailure(RestCall call, Response response, AppError error) {
    }
}
