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
    private AppError error;
    private boolean handled;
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

    /** The request this result answers, under the name the view models use. */
    public Object getId() {
        return status;
    }

    public T getData() {
        return data;
    }

    public AppError getError() {
        return error;
    }

    /** The data under the name the list screens read it by. */
    public T data() {
        return data;
    }

    /** The error under the name the list screens read it by. */
    public AppError error() {
        return error;
    }

    public AppError getMessage() {
        return error;
    }

    public boolean isError() {
        return error != null;
    }

    /** isError under the name the history screen reads. */
    public boolean hasError() {
        return isError();
    }

    /** Turns this result into a failure (the screen's way of treating an answer as an error). */
    public void setError(AppError error) {
        this.error = error;
    }

    /** No data (yet): the request is under way or failed; the screens then read the error, if any. */
    public boolean isLoading() {
        return data == null;
    }

    /** This result as the event its observer receives, with the state the request is in. */
    public Event getEvent() {
        return new Event(new Status(isLoading() && !isError()));
    }

    /** A result as an observer receives it. */
    public static final class Event {
        private final Status status;

        Event(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }

    /** Where a request stands: pending until data or an error has come. */
    public static final class Status {
        private final boolean pending;

        Status(boolean pending) {
            this.pending = pending;
        }

        public boolean isPending() {
            return pending;
        }
    }

    /** Whether an observer has already acted on this result. */
    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    /** The server's time when it answered (its Date header). */
    public void setServerDate(LocalDateTime serverDate) {
        this.serverDate = serverDate;
    }

    /** The server's time when it answered, or null when the answer carried none. */
    public LocalDateTime getTimestamp() {
        return serverDate;
    }

    /** getTimestamp under the name the coupon screen reads. */
    public LocalDateTime getServerTime() {
        return serverDate;
    }

    /** Whether the request asked for flagged items only. */
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
