/*
 * Stateless expiry action used through its single instance; since every Expire equals every other,
 * the fixed hash keeps it consistent in sets and maps keyed on actions.
 */
package app.event;

import org.jetbrains.annotations.NotNull;

public final class Expire implements ExpiryAction {
    @NotNull
    public static final app.event.Expire instance = new app.event.Expire();

    private Expire() {
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof app.event.Expire)) return false;


        return true;
    }

    @Override
    public int hashCode() {
        return -16301481;
    }

    @Override
    public String toString() {
        return "Expire";
    }
}
