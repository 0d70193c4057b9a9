/*
 * Injects a PushTestViewModel.Factory into a PushTestFragment by assigning its viewModelFactory
 * field directly.
 */
package notification.settings;

import app.relations4.PushTestViewModel;

public abstract class AdapterBinder {

    public static void bindListener(PushTestFragment target, PushTestViewModel.Factory _factory) {
        target.viewModelFactory = _factory;
    }
}
