/*
 * Relation is a marker type with two stateless variants, RelateTo and DeleteRelation, each reached
 * through its INSTANCE constant. Neither holds data, so equals, hashCode and toString depend only
 * on the variant's class.
 */
package app.relations4;

public interface Relation {
    /**
     * Stateless object without any information.
     */
    final class RelateTo implements Relation {
        public static final RelateTo INSTANCE = new RelateTo();

        /**
         * The private constructor leaves INSTANCE as the only object code outside the class can
         * get.
         */
        private RelateTo() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The class is final, so this instanceof test matches only RelateTo; null fails it and
            // returns false.
            if (!(o instanceof RelateTo)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash keeps hashCode consistent with equals, which treats every RelateTo as
            // equal.
            return 1280483111;
        }

        @Override
        public String toString() {
            return "RelateTo";
        }
    }

    /**
     * Stateless object without any information.
     */
    final class DeleteRelation implements Relation {
        public static final DeleteRelation INSTANCE = new DeleteRelation();

        private DeleteRelation() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DeleteRelation)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The constant differs from RelateTo's, so the two variants are unlikely to collide in
            // hashed collections.
            return 725360122;
        }

        @Override
        public String toString() {
            return "DeleteRelation";
        }
    }
}
