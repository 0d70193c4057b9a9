/*
 * A mutable pair whose equality and hash depend on both values, so changing it with set after it
 * is used as a hash key changes its hash.
 */
package cache;

import androidx.core.util.Pair;

public class Pair2 {
    Object first;
    Object second;

    /**
     * Null-tolerant equality: two nulls are equal, and a null never equals a non-null value.
     */
    private static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public void set (Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    // Equal only to a Pair2 holding equal values
    @Override public boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2 p = (Pair2) o;
        return equal(p.first, this.first) && equal(p.second, this.second);
    }

    @Override public int hashCode () {
        // Uses XOR, so (a, b) and (b, a) hash alike, and a null value contributes 0.
        return (first == null ? 0 : first.hashCode()) ^
                (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString () {
        return "Pair{"+first+" "+second+"}";
    }
}
