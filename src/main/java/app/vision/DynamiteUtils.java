/*
 * Memoizes a module availability check in an AtomicReference supplied by the caller. Once the
 * reference holds a value, later calls return it without another DynamiteModule lookup.
 */
package app.vision;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.concurrent.atomic.AtomicReference;

import xg.i_2;

public abstract class DynamiteUtils {

    // Caches whether the given dynamite module is available
    public static boolean isModuleAvailable(AtomicReference<Boolean> atomicReference, String str) {
        if (atomicReference.get() != null) {
            return atomicReference.get().booleanValue();
        }
        // A result above zero counts as available. Zero or below stores false, and that false is
        // cached as well.
        boolean available = DynamiteModule.a(i_2.c().b(), str) > 0;
        atomicReference.set(Boolean.valueOf(available));
        return available;
    }
}
