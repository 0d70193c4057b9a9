package app.ui2;

import rest.AppError;

import java.time.LocalDateTime;

/**
 * The result of a request of the older client: its data, or the error it failed with. status names
 * the request (the call or the id it was made for).
 */
public class Resource<T> {
    private final Object status;
    private final T data;
    private final AppError error;
    private LocalDateTime serverDate;
    private boolean flagged;

    public Resource(Object status, T data) {
        this.status = status;
        this.data = data;
        this.error = null;
    }

    public Resource(Object status, AppError error) {
        this.status = status;
        this.data = null;
        this.error = error;
    }

    /** A failed request that still hands on what is known (such as the scanned code). */
    public Resource(Object status, AppError error, T data) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public Object getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public AppError getError() {
        return error;
    }

    public AppError getMessage() {
        return error;
    }

    public boolean isError() {
        return error != null;
    }

    /** The server's time when it answered (its Date header). */
    public void setServerDate(LocalDateTime serverDate) {
        this.serverDate = serverDate;
    }

    /** Whether the request asked for flagged items only. */
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
