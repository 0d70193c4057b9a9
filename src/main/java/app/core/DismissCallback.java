package app.core;

/**
 * Marks a screen that its dialogs report back to when they are dismissed; the calls themselves
 * come through DialogResultCallback.
 */
public interface DismissCallback {
}
