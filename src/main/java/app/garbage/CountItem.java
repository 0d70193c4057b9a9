package app.garbage;

/**
 * What the default-reminder card of a waste-calendar subscription shows: the area whose calendar's
 * reminder it is.
 */
public interface CountItem {

    GarbageArea getArea();

    /** The area's own state (its notified flag) that the subscription list writes to. */
    GarbageArea getSettings();
}
