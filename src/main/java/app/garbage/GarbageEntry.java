/*
 * Mutable public-field pair of a GarbageArea and a GarbageItem, with no behaviour.
 */
package app.garbage;

public class GarbageEntry {
    public GarbageArea kind;
    public GarbageItem item;

    public GarbageEntry(GarbageArea kind, GarbageItem item) {
        this.kind = kind;
        this.item = item;
    }
}
