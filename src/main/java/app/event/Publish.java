/*
 * Stateless expiry action used through its single instance; every Publish equals every other, and
 * the fixed hash keeps that consistent for hashed collections.
 */
package app.event;

import org.jetbrains.annotations.NotNull;

public final class Publish implements ExpiryAction {
    @NotNull
    public static final app.event.Publish instance = new app.event.Publish();

    private Publish() {
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof app.event.Publish)) return false;


        return true;
    }

    @Override
    public int hashCode() {
        return -984416330;
    }

    @Override
    public String toString() {
        return "Publish";
    }
}
