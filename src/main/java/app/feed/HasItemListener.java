/*
 * Exposes the ItemListener that an object holds.
 */
package app.feed;

public interface HasItemListener {
    ItemListener getItemListener();
}
