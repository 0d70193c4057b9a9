/*
 * Stateless expiry action used through its single instance; equality is by type alone, and its
 * hash is a fixed constant so all equal instances hash alike.
 */
package app.event;

import org.jetbrains.annotations.NotNull;

public final class ExpireNow implements ExpiryAction {
    @NotNull
    public static final ExpireNow instance = new ExpireNow();

    private ExpireNow() {
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ExpireNow)) return false;


        return true;
    }

    @Override
    public int hashCode() {
        return -1590417000;
    }

    @Override
    public String toString() {
        return "Expire";
    }
}
