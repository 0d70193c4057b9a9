/*
 * Immutable feed state that carries one expanded flag. Two instances are equal exactly when their
 * flags match, and hashCode uses Boolean.hashCode so equal instances hash alike.
 */
package app.feed;

public final class ToggleExpandState implements FeedAction4 {
    private final boolean expanded;

    public ToggleExpandState(boolean expanded) {
        this.expanded = expanded;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public int hashCode() {
        return (Boolean.hashCode(expanded));
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ToggleExpandState) {
                ToggleExpandState toggleExpandState = (ToggleExpandState) o;
                if (expanded == toggleExpandState.expanded) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints, for example, ToggleExpand(expanded=false), which is the same text
        // ToggleExpandAction prints.
        return "ToggleExpand(expanded=" + expanded + ")";
    }
}
