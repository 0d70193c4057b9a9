/*
 * Declares the module-install feature at version 7, plus a one-element array that holds that same
 * instance.
 */
package app.binder;

import com.google.android.gms.common.Feature;

public abstract class ModuleInstallFeatures {
    public static final Feature MODULE_INSTALL = new Feature("moduleinstall", 7L);

    public static final Feature[] FEATURES = {MODULE_INSTALL};
}
