/*
 * Key grouping a GarbageArea with a count. Equality and hash use only the area's object id and the
 * count, so two keys that differ only in item are equal, and kind must be non-null on both sides.
 */
package app.garbage;

import java.util.Objects;

public class GarbageKey {
    public GarbageArea kind;
    public GarbageItem item;
    public int count;

    public GarbageKey(GarbageArea kind, GarbageItem item, int count) {
        this.kind = kind;
        this.item = item;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GarbageKey)) return false;
        GarbageKey that = (GarbageKey) o;
        return that.count == this.count && kind.getObjectId().equals(that.kind.getObjectId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind.getObjectId(), count);
    }
}
