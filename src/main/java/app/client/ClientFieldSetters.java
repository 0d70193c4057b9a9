/*
 * Static setters that write straight into ShortcutBottomSheet's fields, with no null checks. The
 * method names do not match the fields they fill: setConfig sets errorHelper, setOptions sets
 * screenLoadingAnimator, setCallback sets shortcutHandler and setCache sets viewModelFactory.
 */
package app.client;

import app.ui.ErrorAndLoadingHelper;
import loading.ScreenLoadingAnimator;
import shortcut.ShortcutLauncher;
import shortcuts.viewmodel.ShortcutTreeViewModel;

public abstract class ClientFieldSetters {
    public static void setConfig(ShortcutBottomSheet instance, ErrorAndLoadingHelper value) {
        instance.errorHelper = value;
    }

    public static void setOptions(ShortcutBottomSheet instance, ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }

    public static void setCallback(ShortcutBottomSheet instance, ShortcutLauncher value) {
        instance.shortcutHandler = value;
    }

    public static void setCache(ShortcutBottomSheet instance, ShortcutTreeViewModel.ViewModelFactory value) {
        instance.viewModelFactory = value;
    }
}
