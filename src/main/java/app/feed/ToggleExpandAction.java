/*
 * Immutable feed action that carries one expanded flag. Two instances are equal exactly when their
 * flags match, and hashCode uses Boolean.hashCode so equal instances hash alike.
 */
package app.feed;

public final class ToggleExpandAction implements FeedAction6 {
    private final boolean expanded;

    public ToggleExpandAction(boolean expanded) {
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
            if (o instanceof ToggleExpandAction) {
                ToggleExpandAction toggleExpandAction = (ToggleExpandAction) o;
                if (expanded == toggleExpandAction.expanded) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints, for example, ToggleExpand(expanded=true), which is the same text
        // ToggleExpandState prints.
        return "ToggleExpand(expanded=" + expanded + ")";
    }
}
