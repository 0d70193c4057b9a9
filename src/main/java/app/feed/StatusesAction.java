/*
 * Singleton feed action whose toString is "Statuses". Its private constructor leaves INSTANCE as
 * the only instance. equals matches any StatusesAction and hashCode is a fixed constant, so the
 * two agree.
 */
package app.feed;

public final class StatusesAction implements FeedAction6 {
    public static final StatusesAction INSTANCE = new StatusesAction();

    @Override
    public String toString() {
        return "Statuses";
    }

    private StatusesAction() { }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StatusesAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -580324359;
    }
}
