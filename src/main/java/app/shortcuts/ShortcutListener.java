/*
 * Single-method callback that receives a ShortcutMode through onModeChanged.
 */
package app.shortcuts;

public interface ShortcutListener {
    void onModeChanged(ShortcutMode shortcutMode);
}
