/*
 * Holds a GarbageArea, a GarbageItem and a ReminderTime fixed at construction, plus a count that
 * only the setter changes; the count starts at zero.
 */
package app.garbage;

public class GarbageSession {
  private final ReminderTime listener;
  private final GarbageArea kind;
  private final GarbageItem item;
  private int count;

  public GarbageSession(GarbageArea kind, GarbageItem item, ReminderTime listener) {
    this.kind = kind;
    this.item = item;
    this.listener = listener;
  }

  public GarbageArea getKind() {
    return kind;
  }

  public GarbageItem getItem() {
    return item;
  }

  public ReminderTime getListener() {
    return listener;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
