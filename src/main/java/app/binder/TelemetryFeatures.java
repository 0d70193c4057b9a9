/*
 * Declares the client-telemetry feature at version 1, built once in the static block so the array
 * holds that same instance.
 */
package app.binder;

import com.google.android.gms.common.Feature;

public abstract class TelemetryFeatures {

    public static final Feature CLIENT_TELEMETRY;
    public static final Feature[] FEATURES;

    static {
        Feature feature = new Feature("CLIENT_TELEMETRY", 1L);
        CLIENT_TELEMETRY = feature;
        FEATURES = new Feature[]{feature};
    }
}
