/*
 * Reports the platform's SDK extension version for one fixed extension id, or 0 on devices below
 * API level 30.
 */
package app.sdk;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class ExtensionVersions {

    public static final ExtensionVersions INSTANCE = new ExtensionVersions();

    private ExtensionVersions() {
    }

    public final int getVersion() {
        if (Build.VERSION.SDK_INT >= 30) {
            return ExtensionVersionHolder.INSTANCE.getVersion();
        }
        return 0;
    }

    /**
     * The nested holder keeps the SdkExtensions call out of the outer class, so that call is
     * reached only after the API-level check passes.
     */
    private static final class ExtensionVersionHolder {
        public static final ExtensionVersionHolder INSTANCE = new ExtensionVersionHolder();

        private ExtensionVersionHolder() {
        }

        public final int getVersion() {
            return SdkExtensions.getExtensionVersion(1000000);
        }
    }

}
