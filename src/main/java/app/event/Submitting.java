/*
 * Stateless list action used through its single instance; any Submitting equals any other, so the
 * constant hash keeps hashed collections consistent.
 */
package app.event;

import org.jetbrains.annotations.NotNull;

public final class Submitting implements ListAction {
    @NotNull
    public static final Submitting instance = new Submitting();

    private Submitting() {
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Submitting)) return false;


        return true;
    }

    @Override
    public int hashCode() {
        return -1806356320;
    }

    @Override
    public String toString() {
        return "Submitting";
    }
}
