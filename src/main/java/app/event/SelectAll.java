/*
 * Stateless city-list action used through its single instance; equality is by type alone, and the
 * fixed hash keeps equal instances hashing alike.
 */
package app.event;

import org.jetbrains.annotations.NotNull;

public final class SelectAll implements CityListAction {
    @NotNull
    public static final SelectAll instance = new SelectAll();

    private SelectAll() {
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SelectAll)) return false;


        return true;
    }

    @Override
    public int hashCode() {
        return -1024493968;
    }

    @Override
    public String toString() {
        return "SelectAll";
    }
}
