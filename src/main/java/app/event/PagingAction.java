/*
 * Paging action family holding one stateless singleton, LoadMore, which equals only instances of
 * this nested class and not the other LoadMore types in the program.
 */
package app.event;

import org.jetbrains.annotations.NotNull;

public interface PagingAction {
    /**
     * The fixed hash agrees with type-only equality.
     */
    public final static class LoadMore implements PagingAction {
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
            return 526298743;
        }

        @Override
        public String toString() {
            return "LoadMore";
        }
    }
}
