/*
 * Cache key that combines the app-version signature with part of the current UI mode. A cached
 * image therefore stops matching when either the app version or those UI-mode bits change.
 */
package app.cache.signature;

import com.bumptech.glide.load.Key;

import android.content.Context;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

public final class UiModeSignature implements Key {
    private final Key key;
    private final int uiMode;

    private UiModeSignature(int uiMode, Key key) {
        this.uiMode = uiMode;
        this.key = key;
    }

    public static Key create(Context context) {
        Key signature = AppVersionSignatures.getSignature(context);
        // Only the bits set in 48 are kept. For example, a uiMode of 33 gives 33 & 48 = 32.
        int uiMode = context.getResources().getConfiguration().uiMode & 48;
        return new UiModeSignature(uiMode, signature);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        // The inner key's bytes go first, then uiMode as 4 big-endian bytes. For example, 32
        // appends 00 00 00 20.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UiModeSignature)) {
            return false;
        }
        UiModeSignature uiModeSignature = (UiModeSignature) o;
        // Both parts must match, which keeps equals consistent with hashCode and the digest.
        return this.uiMode == uiModeSignature.uiMode && this.key.equals(uiModeSignature.key);
    }

    @Override
    public int hashCode() {
        return Util.hashCode(this.key, this.uiMode);
    }
}
