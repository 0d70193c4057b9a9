/*
 * Singleton feed state whose toString is "Error". The constructor is private, so INSTANCE is the
 * only instance. equals accepts any ErrorState and hashCode returns a fixed constant, which keeps
 * the two consistent.
 */
package app.feed;

public final class ErrorState implements FeedAction4 {
    public static final ErrorState INSTANCE = new ErrorState();

    @Override
    public String toString() {
        return "Error";
    }

    private ErrorState() { }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -886649980;
    }
}
