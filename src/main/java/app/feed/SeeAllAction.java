/*
 * Singleton feed action whose toString is "SeeAll". Its private constructor leaves INSTANCE as the
 * only instance. equals matches any SeeAllAction and hashCode is a fixed constant, so the two
 * agree.
 */
package app.feed;

public final class SeeAllAction implements FeedAction6 {
    public static final SeeAllAction INSTANCE = new SeeAllAction();

    @Override
    public String toString() {
        return "SeeAll";
    }

    private SeeAllAction() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SeeAllAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -215514341;
    }
}
