// Stand-in for androidx.emoji2:emoji2-bundled (not served with the other AndroidX artifacts): the emoji font is not bundled here, so loading reports failure and text keeps the system's emoji.
package androidx.emoji2.bundled;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(Context context) {
        super(callback -> callback.onFailed(new IllegalStateException("No bundled emoji font in this build")));
    }
}
