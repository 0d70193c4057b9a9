/*
 * Immutable post-edit event recording an item moving from one position to another, compared and
 * hashed on both positions.
 */
package app.event;

import lombok.ToString;

@ToString
public final class Move implements PostEditEvent {

    private final int fromPosition;
    private final int toPosition;

    public Move(int fromPosition, int toPosition) {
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
        if (!(object instanceof Move)) return false;
        Move other = (Move) object;
        if (fromPosition != other.fromPosition) return false;
        return toPosition == other.toPosition;
    }

    @Override
    public int hashCode() {
        // Combines both positions, e.g. Move(2, 5) hashes to 2*31+5 = 67; Move(1, 36) also gives
        // 67, which is only a hash tie because equals still compares both fields.
        return fromPosition * 31 + toPosition;
    }

}
