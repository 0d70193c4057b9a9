/*
 * Paging event family with one stateless singleton, LoadMore; equality is by this nested class
 * only, so other LoadMore types never match it.
 */
package app.gallery.albums;

import org.jetbrains.annotations.NotNull;

public interface PagingEvent {
    /**
     * Fixed hash consistent with type-only equality.
     */
    public final static class LoadMore implements PagingEvent {

        @NotNull
        public static final LoadMore instance =  new LoadMore();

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
            return 1277883588;
        }

        @Override
        public String toString() {
            return "LoadMore";
        }
    }
}
