/*
 * Builds and caches image-cache keys tied to the installed app's version. The keys are held in one
 * shared map keyed by package name. On a miss, getSignature reads the package's versionCode, wraps
 * it in an ObjectKey and stores it with putIfAbsent, so concurrent callers all end up with
 * whichever key was stored first. When the package info cannot be read, a random UUID stands in
 * for the version code instead.
 */
package app.cache.signature;

import com.bumptech.glide.load.Key;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.concurrent.ConcurrentHashMap;

import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

public abstract class AppVersionSignatures {
    /**
     * Shared by all threads and kept for the life of the process. Once stored, an entry is never
     * replaced.
     */
    private static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap();

    private static PackageInfo getPackageInfo2(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is logged and null is returned, which makes getVersionCode fall back
            // to a random UUID.
            SentryLogcatAdapter.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
            return null;
        }
    }

    private static String getVersionCode(PackageInfo packageInfo) {
        // A null packageInfo yields a fresh UUID on every call. The cache then keeps the first one
        // stored, so the key stays fixed within a process but differs on the next run.
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    public static Key getSignature(Context context) {
        String packageName = context.getPackageName();
        ConcurrentMap<String, Key> concurrentMap = signatureCache;
        Key key = concurrentMap.get(packageName);
        if (key != null) {
            return key;
        }
        Key createSignature = createSignature(context);
        // If another thread stored a key between the get and this call, that stored key wins and
        // the one just built is dropped.
        Key putIfAbsent = concurrentMap.putIfAbsent(packageName, createSignature);
        return putIfAbsent != null ? putIfAbsent : createSignature;
    }

    private static Key createSignature(Context context) {
        String versionCode = getVersionCode(getPackageInfo2(context));
        return new ObjectKey(versionCode);
    }
}
