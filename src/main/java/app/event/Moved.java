/*
 * Immutable list action recording a move between two positions; equality and hashing use both
 * positions in order, so Moved(1, 2) differs from Moved(2, 1).
 */
package app.event;

import lombok.ToString;

@ToString
public final class Moved implements ListAction {

    private final int fromPosition;
    private final int toPosition;

    public Moved(int fromPosition, int toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    public final int getFromPosition() {
        return this.fromPosition;
    }

    public final int getToPosition() {
        return this.toPosition;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Moved)) return false;
        Moved other = (Moved) object;
        if (fromPosition != other.fromPosition) return false;
        return toPosition == other.toPosition;
    }

    @Override
    public int hashCode() {
        // E.g. Moved(1, 2) gives 1*31+2 = 33 while Moved(2, 1) gives 2*31+1 = 63.
        return fromPosition * 31 + toPosition;
    }
}
