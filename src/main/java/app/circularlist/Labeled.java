/*
 * Anything that can report a text label through getLabel.
 */
package app.circularlist;

public interface Labeled {
    String getLabel();
}
