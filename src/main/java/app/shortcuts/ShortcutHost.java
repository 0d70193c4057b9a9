/*
 * Lets a host hand out the ShortcutListener that receives mode changes.
 */
package app.shortcuts;

public interface ShortcutHost {

    ShortcutListener getListener();
}
