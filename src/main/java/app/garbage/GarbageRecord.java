/*
 * Immutable pair of a GarbageArea and a GarbageItem, both set once in the constructor and only
 * read afterwards.
 */
package app.garbage;

public class GarbageRecord {
  private final GarbageArea kind;
  private final GarbageItem item;

  public GarbageRecord(GarbageArea kind, GarbageItem item) {
    this.kind = kind;
    this.item = item;
  }

  public GarbageArea getKind() {
    return kind;
  }

  public GarbageItem getItem() {
    return item;
  }
}
