/*
 * Reload event family with one stateless singleton, Reload; its equals rejects LoadEvent.Reload
 * because the instanceof check names this nested class.
 */
package app.event;

import org.jetbrains.annotations.NotNull;

public interface ReloadEvent {
    public final static class Reload implements ReloadEvent {
        @NotNull
        public static final Reload instance = new Reload();

        private Reload() {
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof Reload)) return false;


            return true;
        }

        @Override
        public int hashCode() {
            // Fixed hash consistent with type-only equality.
            return -1746667528;
        }

        @Override
        public String toString() {
            return "Reload";
        }
    }
}
