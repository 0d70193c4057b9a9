/*
 * addListener has an empty default body, so implementers that don't override it ignore it.
 */
package app.circularlist;

public interface Observable2 {

    default void addListener(Labeled listener) {
    }

    void removeListener(Labeled listener);
}
