/*
 * Groups load events as two nested stateless singletons, Reload and LoadMore; each compares equal
 * only to its own class, so code can match on either the type or the shared instance.
 */
package app.event;

import org.jetbrains.annotations.NotNull;

public interface LoadEvent {
    /**
     * Fixed hash agrees with type-only equality, since every Reload equals every other.
     */
    public final static class Reload implements LoadEvent {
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
            return 1432926641;
        }

        @Override
        public String toString() {
            return "Reload";
        }
    }
    /**
     * Distinct from the LoadMore types nested in PagingAction and PagingEvent: the instanceof
     * check here fails for those, so they never compare equal to this one.
     */
    public final static class LoadMore implements LoadEvent {
        @NotNull
        public static final LoadMore instance = new LoadMore();

        private LoadMore() {
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof LoadMore)) return false;


            return true;
        }

        @Override
        public int hashCode() {
            return 745481075;
        }

        @Override
        public String toString() {
            return "LoadMore";
        }
    }
}
