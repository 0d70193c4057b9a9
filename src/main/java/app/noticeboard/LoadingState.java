/*
 * Notice board state carrying a single loading flag and compared by value: two instances are equal
 * exactly when their flags match, and hashCode uses only that flag.
 */
package app.noticeboard;

public final class LoadingState implements NoticeBoardState {
    private final boolean loading;

    public LoadingState(boolean loading) {
        this.loading = loading;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        return this.loading == ((LoadingState) obj).loading;
    }

    public int hashCode() {
        return Boolean.hashCode(this.loading);
    }

    public String toString() {
        return "Loading(loading=" + this.loading + ")";
    }
}
