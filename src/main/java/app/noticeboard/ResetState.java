/*
 * Singleton notice board event with no data: equals accepts any ResetState, hashCode is a fixed
 * constant, and toString prints "Reset".
 */
package app.noticeboard;

public final class ResetState implements NoticeBoardEvent {
    public static final ResetState INSTANCE = new ResetState();

    private ResetState() {
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetState)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1460570143;
    }

    public String toString() {
        return "Reset";
    }
}
