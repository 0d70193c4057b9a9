/*
 * Stateless city-list action used through its single instance; equals matches any ClearAll, and
 * the constant hash code keeps equal objects hashing alike, so it works as a hashed key.
 */
package app.event;

import org.jetbrains.annotations.NotNull;

public final class ClearAll implements CityListAction {
    @NotNull
    public static final ClearAll instance = new ClearAll();

    private ClearAll() {
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ClearAll)) return false;


        return true;
    }

    @Override
    public int hashCode() {
        return -434350263;
    }

    @Override
    public String toString() {
        return "ClearAll";
    }
}
